/*
 * Holds one set of per-user app settings: an int id, a language code, the last branch, the last
 * promo code, and three f0_2 collections of MedicineReminder for morning, afternoon and evening.
 * Each public final getter and setter calls the matching realmGet$/realmSet$ override, and those
 * overrides read or write the backing field directly. The no-argument constructor fills in id 0,
 * language "en", no branch or promo code, and a separate new f0_2 for each reminder slot.
 */
package com.galtevik.common.model;

import d0.b.d1;
import d0.b.f0_2;
import d0.b.j0_2;

public class Setting extends j0_2 implements d1 {

    /**
     * Plain int, so it is 0 rather than null after the no-argument constructor; User keeps its id
     * as a nullable Integer instead.
     */
    private int id;
    private String language;
    /**
     * Null after the no-argument constructor, so callers of getLastBranch must handle a missing
     * branch.
     */
    private Branch lastBranch;
    private String lastPromoCode;
    /**
     * The three reminder fields share one type but are separate slots by time of day; the
     * no-argument constructor gives each its own f0_2 instance, so they do not alias there.
     */
    private f0_2<MedicineReminder> morningReminder;
    private f0_2<MedicineReminder> afternoonReminder;
    private f0_2<MedicineReminder> eveningReminder;

    /**
     * Stores each argument by reference with no null checks, so passing the same f0_2 for two
     * slots makes them share one collection.
     */
    public Setting(int id, String language, Branch lastBranch, String lastPromoCode, f0_2<MedicineReminder> morningReminder,
                   f0_2<MedicineReminder> afternoonReminder, f0_2<MedicineReminder> eveningReminder) {
        this.id = id;
        this.language = language;
        this.lastBranch = lastBranch;
        this.lastPromoCode = lastPromoCode;
        this.morningReminder = morningReminder;
        this.afternoonReminder = afternoonReminder;
        this.eveningReminder = eveningReminder;
    }

    /**
     * The f0_2 objects are created with the raw type and assigned to the typed fields without a
     * generic check.
     */
    public Setting() {
        this(0, "en", null, null,
                new f0_2(), new f0_2(), new f0_2());
    }

    /**
     * Public accessors are final and go through the non-final realmGet$/realmSet$ methods, so a
     * subclass overriding those methods changes what every getter and setter sees; reading the
     * field directly here would bypass that.
     */
    public final int getId() {
        return realmGet$id();
    }

    public final void setId(int id) {
        this.realmSet$id(id);
    }

    public final String getLanguage() {
        return realmGet$language();
    }

    public final void setLanguage(String language) {
        this.realmSet$language(language);
    }

    public final Branch getLastBranch() {
        return realmGet$lastBranch();
    }

    public final void setLastBranch(Branch lastBranch) {
        this.realmSet$lastBranch(lastBranch);
    }

    public final String getLastPromoCode() {
        return realmGet$lastPromoCode();
    }

    public final void setLastPromoCode(String lastPromoCode) {
        this.realmSet$lastPromoCode(lastPromoCode);
    }

    public final f0_2<MedicineReminder> getMorningReminder() {
        return realmGet$morningReminder();
    }

    public final void setMorningReminder(f0_2<MedicineReminder> morningReminder) {
        this.realmSet$morningReminder(morningReminder);
    }

    public final f0_2<MedicineReminder> getAfternoonReminder() {
        return realmGet$afternoonReminder();
    }

    public final void setAfternoonReminder(f0_2<MedicineReminder> afternoonReminder) {
        this.realmSet$afternoonReminder(afternoonReminder);
    }

    public final f0_2<MedicineReminder> getEveningReminder() {
        return realmGet$eveningReminder();
    }

    public final void setEveningReminder(f0_2<MedicineReminder> eveningReminder) {
        this.realmSet$eveningReminder(eveningReminder);
    }

    /**
     * Overrides of d1's methods; each reads or writes its backing field and does nothing else.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    @Override
    public void realmSet$language(String language) {
        this.language = language;
    }

    @Override
    public Branch realmGet$lastBranch() {
        return lastBranch;
    }

    @Override
    public void realmSet$lastBranch(Branch lastBranch) {
        this.lastBranch = lastBranch;
    }

    @Override
    public String realmGet$lastPromoCode() {
        return lastPromoCode;
    }

    @Override
    public void realmSet$lastPromoCode(String lastPromoCode) {
        this.lastPromoCode = lastPromoCode;
    }

    /**
     * Returns the raw f0_2 type; the typed getter above narrows it to f0_2<MedicineReminder>
     * without a check.
     */
    @Override
    public f0_2 realmGet$morningReminder() {
        return morningReminder;
    }

    /**
     * The parameter named user is stored as the morning reminder collection; the afternoon and
     * evening setters below follow the same pattern.
     */
    @Override
    public void realmSet$morningReminder(f0_2 user) {
        this.morningReminder = user;
    }

    @Override
    public f0_2 realmGet$afternoonReminder() {
        return afternoonReminder;
    }

    @Override
    public void realmSet$afternoonReminder(f0_2 user) {
        this.afternoonReminder = user;
    }

    @Override
    public f0_2 realmGet$eveningReminder() {
        return eveningReminder;
    }

    @Override
    public void realmSet$eveningReminder(f0_2 user) {
        this.eveningReminder = user;
    }
}
