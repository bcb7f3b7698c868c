/*
 * Holds one user record: ids, contact details, social-login ids, status flags, timestamps kept as
 * strings, a token and a verification code. Every field carries a b annotation with a snake_case
 * key, and every public final getter and setter goes through the matching realmGet$/realmSet$
 * override, which reads or writes the field directly. All fields except verified are reference
 * types, so the no-argument constructor leaves them null and only verified starts at 0.
 */
package com.galtevik.common.model;

import d0.b.f1;
import d0.b.j0_2;

import e.h.c.d0.b;

public class User extends j0_2 implements f1 {

    /**
     * Assigns all eighteen fields positionally, in the same order they are declared below; many
     * adjacent parameters are Strings, so swapping two arguments still compiles. The fields are
     * declared after this constructor but have no initializers, so nothing overwrites these
     * assignments.
     */
    public User(Integer active, Integer addressId, Integer approved, String createdAt, String email,
                String facebookId, String googleId, Integer id, String image, String lastLogin,
                String name, String phone, String phone2, Integer status, String token,
                String updatedAt, String verifyCode, int verified) {
        this.active = active;
        this.addressId = addressId;
        this.approved = approved;
        this.createdAt = createdAt;
        this.email = email;
        this.facebookId = facebookId;
        this.googleId = googleId;
        this.id = id;
        this.image = image;
        this.lastLogin = lastLogin;
        this.name = name;
        this.phone = phone;
        this.phone2 = phone2;
        this.status = status;
        this.token = token;
        this.updatedAt = updatedAt;
        this.verifyCode = verifyCode;
        this.verified = verified;
    }

    /**
     * Seventeen nulls then 0 for verified, because verified is the one primitive parameter and
     * cannot take null.
     */
    public User() {
        this(null, null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null,
                null, null, 0);
    }

    /**
     * Integer rather than int, so an absent value stays null; unboxing getActive() into an int
     * would throw NullPointerException in that case.
     */
    @b("active")
    private Integer active;

    public final Integer getActive() {
        return realmGet$active();
    }

    public final void setActive(Integer active) {
        this.realmSet$active(active);
    }

    /**
     * Key strings in these annotations are snake_case while the Java names are camelCase, for
     * example "address_id" for addressId; renaming a field does not change its key.
     */
    @b("address_id")
    private Integer addressId;

    public final Integer getAddressId() {
        return realmGet$addressId();
    }

    public final void setAddressId(Integer addressId) {
        this.realmSet$addressId(addressId);
    }

    @b("approved")
    private Integer approved;

    public final Integer getApproved() {
        return realmGet$approved();
    }

    public final void setApproved(Integer approved) {
        this.realmSet$approved(approved);
    }

    /**
     * Timestamps are kept as raw strings; nothing in this class parses or checks their format.
     */
    @b("created_at")
    private String createdAt;

    public final String getCreatedAt() {
        return realmGet$createdAt();
    }

    public final void setCreatedAt(String createdAt) {
        this.realmSet$createdAt(createdAt);
    }

    @b("email")
    private String email;

    public final String getEmail() {
        return realmGet$email();
    }

    public final void setEmail(String email) {
        this.realmSet$email(email);
    }

    @b("facebook_id")
    private String facebookId;

    public final String getFacebookId() {
        return realmGet$facebookId();
    }

    public final void setFacebookId(String facebookId) {
        this.realmSet$facebookId(facebookId);
    }

    @b("google_id")
    private String googleId;

    public final String getGoogleId() {
        return realmGet$googleId();
    }

    public final void setGoogleId(String googleId) {
        this.realmSet$googleId(googleId);
    }

    /**
     * Nullable Integer, unlike Setting's int id, so a user built with the no-argument constructor
     * has no id until one is set.
     */
    @b("id")
    private Integer id;

    public final Integer getId() {
        return realmGet$id();
    }

    public final void setId(Integer id) {
        this.realmSet$id(id);
    }

    @b("image")
    private String image;

    public final String getImage() {
        return realmGet$image();
    }

    public final void setImage(String image) {
        this.realmSet$image(image);
    }

    @b("last_login")
    private String lastLogin;

    public final String getLastLogin() {
        return realmGet$lastLogin();
    }

    public final void setLastLogin(String lastLogin) {
        this.realmSet$lastLogin(lastLogin);
    }

    @b("name")
    private String name;

    public final String getName() {
        return realmGet$name();
    }

    public final void setName(String name) {
        this.realmSet$name(name);
    }

    @b("phone")
    private String phone;

    public final String getPhone() {
        return realmGet$phone();
    }

    public final void setPhone(String phone) {
        this.realmSet$phone(phone);
    }

    @b("phone2")
    private String phone2;

    public final String getPhone2() {
        return realmGet$phone2();
    }

    public final void setPhone2(String phone2) {
        this.realmSet$phone2(phone2);
    }

    @b("status")
    private Integer status;

    public final Integer getStatus() {
        return realmGet$status();
    }

    public final void setStatus(Integer status) {
        this.realmSet$status(status);
    }

    /**
     * Stored and returned as the same String reference; getToken does no transformation.
     */
    @b("token")
    private String token;

    public final String getToken() {
        return realmGet$token();
    }

    public final void setToken(String token) {
        this.realmSet$token(token);
    }

    @b("updated_at")
    private String updatedAt;

    public final String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public final void setUpdatedAt(String updatedAt) {
        this.realmSet$updatedAt(updatedAt);
    }

    /**
     * Kept as a String, so leading zeros in a code survive; no comparison logic lives in this
     * class.
     */
    @b("verify_code")
    private String verifyCode;

    public final String getVerifyCode() {
        return realmGet$verifyCode();
    }

    public final void setVerifyCode(String verifyCode) {
        this.realmSet$verifyCode(verifyCode);
    }

    /**
     * The only primitive field: getVerified never returns null and reads 0 until set.
     */
    @b("verified")
    private int verified;

    public final int getVerified() {
        return realmGet$verified();
    }

    public final void setVerified(int verified) {
        this.realmSet$verified(verified);
    }

    /**
     * Overrides of f1's methods; each reads or writes its field with no checks, and the public
     * getters and setters above depend on them.
     */
    @Override
    public Integer realmGet$active() {
        return active;
    }

    @Override
    public void realmSet$active(Integer active) {
        this.active = active;
    }

    @Override
    public Integer realmGet$addressId() {
        return addressId;
    }

    @Override
    public void realmSet$addressId(Integer addressId) {
        this.addressId = addressId;
    }

    @Override
    public Integer realmGet$approved() {
        return approved;
    }

    @Override
    public void realmSet$approved(Integer approved) {
        this.approved = approved;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public String realmGet$facebookId() {
        return facebookId;
    }

    @Override
    public void realmSet$facebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    @Override
    public String realmGet$googleId() {
        return googleId;
    }

    @Override
    public void realmSet$googleId(String googleId) {
        this.googleId = googleId;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public String realmGet$lastLogin() {
        return lastLogin;
    }

    @Override
    public void realmSet$lastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public String realmGet$phone2() {
        return phone2;
    }

    @Override
    public void realmSet$phone2(String phone2) {
        this.phone2 = phone2;
    }

    @Override
    public Integer realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(Integer status) {
        this.status = status;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String realmGet$verifyCode() {
        return verifyCode;
    }

    @Override
    public void realmSet$verifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    /**
     * Works on int, matching the primitive field, so unlike the Integer accessors this path needs
     * no boxing.
     */
    @Override
    public int realmGet$verified() {
        return verified;
    }

    @Override
    public void realmSet$verified(int verified) {
        this.verified = verified;
    }


}
