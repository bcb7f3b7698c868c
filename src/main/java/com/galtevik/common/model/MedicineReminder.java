/*
 * Holds a medicine reminder: a title, start and end Dates, and morning, afternoon and evening
 * flags. The final getters and setters forward to overridable realmGet$/realmSet$ methods that do
 * the actual field access. Every constructor calls b() when the instance is an n. The fields carry
 * no key annotations.
 */
package com.galtevik.common.model;

import d0.b.h1.n;
import d0.b.j0_2;
import d0.b.x0;

import f0.p.b.f;

import java.util.Date;

public class MedicineReminder extends j0_2 implements x0  {
    private boolean afternoon;
    private Date endDate;
    private boolean evening;
    private boolean morning;
    private Date startDate;
    private String title;

    public final boolean getAfternoon() {
        return realmGet$afternoon();
    }

    /**
     * In this class the stored Date reference itself comes back, so mutating the returned object
     * changes this reminder's end date.
     */
    public final Date getEndDate() {
        return realmGet$endDate();
    }

    public final boolean getEvening() {
        return realmGet$evening();
    }

    public final boolean getMorning() {
        return realmGet$morning();
    }

    public final Date getStartDate() {
        return realmGet$startDate();
    }

    public final String getTitle() {
        return realmGet$title();
    }

    @Override
    public boolean realmGet$afternoon() {
        return this.afternoon;
    }

    @Override
    public Date realmGet$endDate() {
        return this.endDate;
    }

    @Override
    public boolean realmGet$evening() {
        return this.evening;
    }

    @Override
    public boolean realmGet$morning() {
        return this.morning;
    }

    @Override
    public Date realmGet$startDate() {
        return this.startDate;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    /**
     * Field-level writers with no cross-checks: nothing requires startDate to precede endDate or
     * any time-of-day flag to be set, so any combination is stored as given.
     */
    @Override
    public void realmSet$afternoon(boolean afternoon) {
        this.afternoon = afternoon;
    }

    @Override
    public void realmSet$endDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public void realmSet$evening(boolean evening) {
        this.evening = evening;
    }

    @Override
    public void realmSet$morning(boolean morning) {
        this.morning = morning;
    }

    @Override
    public void realmSet$startDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    public final void setAfternoon(boolean afternoon) {
        realmSet$afternoon(afternoon);
    }

    public final void setEndDate(Date endDate) {
        realmSet$endDate(endDate);
    }

    public final void setEvening(boolean evening) {
        realmSet$evening(evening);
    }

    public final void setMorning(boolean morning) {
        realmSet$morning(morning);
    }

    public final void setStartDate(Date startDate) {
        realmSet$startDate(startDate);
    }

    public final void setTitle(String title) {
        realmSet$title(title);
    }

    public MedicineReminder() {
        // Mask 63 covers all six parameters, giving null title, startDate and endDate and all
        // three flags false.
        this(null, null, null, false, false, false, 63, null);
        if (this instanceof n) {
            ((n) this).b();
        }
    }

    public MedicineReminder(String title, Date startDate, Date endDate, boolean morning, boolean afternoon, boolean evening) {
        // This runs before the realmSet$ calls, so b() executes while the fields still hold their
        // Java defaults.
        if (this instanceof n) {
            ((n) this).b();
        }
        realmSet$title(title);
        realmSet$startDate(startDate);
        realmSet$endDate(endDate);
        realmSet$morning(morning);
        realmSet$afternoon(afternoon);
        realmSet$evening(evening);
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public MedicineReminder(String title, Date startDate, Date endDate, boolean morning, boolean afternoon, boolean evening, int mask, f marker) {
        // The endDate test is written as == 0 with its branches swapped, which gives the same rule
        // as the others: with bit 4 set, endDate is null. Example: mask 8 keeps every argument
        // except morning, which is forced to false.
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : startDate, (mask & 4) == 0 ? endDate : null, (mask & 8) != 0 ? false : morning, (mask & 16) != 0 ? false : afternoon, (mask & 32) != 0 ? false : evening);
        if (this instanceof n) {
            ((n) this).b();
        }
    }
}
