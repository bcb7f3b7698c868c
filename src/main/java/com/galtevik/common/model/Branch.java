/*
 * Holds one branch record as nullable fields, each tagged with a string key by an e.h.c.d0.b
 * annotation. The public get/set methods are final and only forward to the overridable
 * realmGet$/realmSet$ methods, so a subclass overriding those pairs decides where values are
 * really read and written. The no-arg constructor passes an all-ones mask to the masked
 * constructor. That constructor swaps in defaults and calls the 17-argument constructor, which
 * stores every value through realmSet$. Each constructor also calls b() when the instance is an n.
 */
package com.galtevik.common.model;

import d0.b.f0_2;
import d0.b.h1.n;
import d0.b.j0_2;
import d0.b.v0;

import f0.p.b.f;
import f0.p.b.i;

public class Branch extends j0_2 implements v0  {
    @e.h.c.d0.b(value = "address")
    private String address;
    @e.h.c.d0.b(value = "area")
    private String area;
    @e.h.c.d0.b(value = "area_id")
    private Integer areaId;
    /**
     * Keyed "areasList", unlike the snake_case keys around it. This is the only collection field
     * and the only one whose default under its mask bit (65536) is a new f0_2 instead of null.
     */
    @e.h.c.d0.b(value = "areasList")
    private f0_2<Integer> areaIds;
    @e.h.c.d0.b(value = "created_at")
    private String createdAt;
    @e.h.c.d0.b(value = "distance")
    private Double distance;
    @e.h.c.d0.b(value = "fees_from")
    private Integer feesFrom;
    @e.h.c.d0.b(value = "id")
    private Integer id;
    @e.h.c.d0.b(value = "image")
    private String image;
    @e.h.c.d0.b(value = "latitude")
    private String latitude;
    @e.h.c.d0.b(value = "longitude")
    private String longitude;
    @e.h.c.d0.b(value = "name")
    private String name;
    /**
     * A primitive int, so unlike the boxed fields it can never be null; both plain field
     * initialisation and mask bit 2048 leave it at 0.
     */
    @e.h.c.d0.b(value = "order_note")
    private int orderNote;
    @e.h.c.d0.b(value = "phone")
    private Integer phone;
    @e.h.c.d0.b(value = "shipping_fees")
    private Double shippingFees;
    @e.h.c.d0.b(value = "status")
    private Integer status;
    @e.h.c.d0.b(value = "updated_at")
    private String updatedAt;

    /**
     * Like every public getter here, this is final and returns whatever realmGet$address yields,
     * so a subclass override of realmGet$address decides the result; reading this.address directly
     * elsewhere would bypass that override.
     */
    public final String getAddress() {
        return realmGet$address();
    }

    public final String getArea() {
        return realmGet$area();
    }

    public final Integer getAreaId() {
        return realmGet$areaId();
    }

    /**
     * In this class realmGet$areaIds returns the stored f0_2 reference itself, so a caller's
     * changes to it are seen by this object. The raw f0_2 is narrowed to f0_2<Integer> without a
     * check, so element types are not verified on the way out.
     */
    public final f0_2<Integer> getAreaIds() {
        return realmGet$areaIds();
    }

    public final String getCreatedAt() {
        return realmGet$createdAt();
    }

    public final Double getDistance() {
        return realmGet$distance();
    }

    public final Integer getFeesFrom() {
        return realmGet$feesFrom();
    }

    public final Integer getId() {
        return realmGet$id();
    }

    public final String getImage() {
        return realmGet$image();
    }

    public final String getLatitude() {
        return realmGet$latitude();
    }

    public final String getLongitude() {
        return realmGet$longitude();
    }

    public final String getName() {
        return realmGet$name();
    }

    public final int getOrderNote() {
        return realmGet$orderNote();
    }

    public final Integer getPhone() {
        return realmGet$phone();
    }

    public final Double getShippingFees() {
        return realmGet$shippingFees();
    }

    public final Integer getStatus() {
        return realmGet$status();
    }

    public final String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    /**
     * Base storage reader, a plain field read; every realmGet$ method in this class follows the
     * same pattern and is an override point the final getters rely on.
     */
    @Override
    public String realmGet$address() {
        return this.address;
    }

    @Override
    public String realmGet$area() {
        return this.area;
    }

    @Override
    public Integer realmGet$areaId() {
        return this.areaId;
    }

    @Override
    public f0_2 realmGet$areaIds() {
        return this.areaIds;
    }

    @Override
    public String realmGet$createdAt() {
        return this.createdAt;
    }

    @Override
    public Double realmGet$distance() {
        return this.distance;
    }

    @Override
    public Integer realmGet$feesFrom() {
        return this.feesFrom;
    }

    @Override
    public Integer realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$image() {
        return this.image;
    }

    @Override
    public String realmGet$latitude() {
        return this.latitude;
    }

    @Override
    public String realmGet$longitude() {
        return this.longitude;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public int realmGet$orderNote() {
        return this.orderNote;
    }

    @Override
    public Integer realmGet$phone() {
        return this.phone;
    }

    @Override
    public Double realmGet$shippingFees() {
        return this.shippingFees;
    }

    @Override
    public Integer realmGet$status() {
        return this.status;
    }

    @Override
    public String realmGet$updatedAt() {
        return this.updatedAt;
    }

    /**
     * Base storage writer: the field is assigned with no validation, so null reaches any boxed
     * field. Constructors and setters both go through these realmSet$ methods.
     */
    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$area(String area) {
        this.area = area;
    }

    @Override
    public void realmSet$areaId(Integer areaId) {
        this.areaId = areaId;
    }

    @Override
    public void realmSet$areaIds(f0_2 areaIds) {
        this.areaIds = areaIds;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$distance(Double distance) {
        this.distance = distance;
    }

    @Override
    public void realmSet$feesFrom(Integer feesFrom) {
        this.feesFrom = feesFrom;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$latitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$orderNote(int orderNote) {
        this.orderNote = orderNote;
    }

    @Override
    public void realmSet$phone(Integer phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$shippingFees(Double shippingFees) {
        this.shippingFees = shippingFees;
    }

    @Override
    public void realmSet$status(Integer status) {
        this.status = status;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setAddress(String address) {
        realmSet$address(address);
    }

    public final void setArea(String area) {
        realmSet$area(area);
    }

    public final void setAreaId(Integer areaId) {
        realmSet$areaId(areaId);
    }

    public final void setAreaIds(f0_2<Integer> areaIds) {
        // The only setter that makes a call before storing: it passes the argument and "<set-?>"
        // to i.g, then forwards to realmSet$areaIds.
        i.g(areaIds, "<set-?>");
        realmSet$areaIds(areaIds);
    }

    public final void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public final void setDistance(Double distance) {
        realmSet$distance(distance);
    }

    public final void setFeesFrom(Integer feesFrom) {
        realmSet$feesFrom(feesFrom);
    }

    public final void setId(Integer id) {
        realmSet$id(id);
    }

    public final void setImage(String image) {
        realmSet$image(image);
    }

    public final void setLatitude(String latitude) {
        realmSet$latitude(latitude);
    }

    public final void setLongitude(String longitude) {
        realmSet$longitude(longitude);
    }

    public final void setName(String name) {
        realmSet$name(name);
    }

    public final void setOrderNote(int orderNote) {
        realmSet$orderNote(orderNote);
    }

    public final void setPhone(Integer phone) {
        realmSet$phone(phone);
    }

    public final void setShippingFees(Double shippingFees) {
        realmSet$shippingFees(shippingFees);
    }

    public final void setStatus(Integer status) {
        realmSet$status(status);
    }

    public final void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public Branch() {
        // Mask 131071 is 2^17 − 1, so all 17 bits are set and every passed argument is replaced.
        // The result is null strings and boxed ints, orderNote 0, feesFrom 0, shippingFees and
        // distance 0.0, and a newly constructed f0_2 for areaIds. The trailing null fills the f
        // marker parameter.
        this(null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, 131071, null);
        // The delegated constructors have already made this same check, so on the no-arg path an n
        // instance reaches b() three times: in the 17-argument constructor, in the masked
        // constructor and here.
        if (this instanceof n) {
            ((n) this).b();
        }
    }

    public Branch(String address, String area, Integer areaId, String createdAt, Integer id, String image, String latitude, String longitude, String name, Integer phone, Integer status, int orderNote, Integer feesFrom, String updatedAt, Double shippingFees, Double distance, f0_2<Integer> areaIds) {
        super();
        // areaIds goes to i.g with its parameter name before the n check and before any value is
        // stored.
        i.g(areaIds, "areaIds");
        if (this instanceof n) {
            ((n) this).b();
        }
        // Values are stored through realmSet$ rather than assigned directly, so a subclass
        // override of those methods also receives the constructor arguments. b() has already run
        // by this point. The storing order follows the parameter list, not the field declarations.
        realmSet$address(address);
        realmSet$area(area);
        realmSet$areaId(areaId);
        realmSet$createdAt(createdAt);
        realmSet$id(id);
        realmSet$image(image);
        realmSet$latitude(latitude);
        realmSet$longitude(longitude);
        realmSet$name(name);
        realmSet$phone(phone);
        realmSet$status(status);
        realmSet$orderNote(orderNote);
        realmSet$feesFrom(feesFrom);
        realmSet$updatedAt(updatedAt);
        realmSet$shippingFees(shippingFees);
        realmSet$distance(distance);
        realmSet$areaIds(areaIds);
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public Branch(String address, String area, Integer areaId, String createdAt, Integer id, String image, String latitude, String longitude, String name, Integer phone, Integer status, int orderNote, Integer feesFrom, String updatedAt, Double shippingFees, Double distance, f0_2 areaIds, int mask, f marker) {
        // Bit values map to parameters in order, from 1 for address up to 65536 for areaIds.
        // Example: mask 2048 | 4096 = 6144 keeps every argument except orderNote, which becomes 0,
        // and feesFrom, which becomes Integer.valueOf(0). Only orderNote, feesFrom, shippingFees,
        // distance and areaIds get non-null defaults.
        this((mask & 1) != 0 ? null : address, (mask & 2) != 0 ? null : area, (mask & 4) != 0 ? null : areaId, (mask & 8) != 0 ? null : createdAt, (mask & 16) != 0 ? null : id, (mask & 32) != 0 ? null : image, (mask & 64) != 0 ? null : latitude, (mask & 128) != 0 ? null : longitude, (mask & 256) != 0 ? null : name, (mask & 512) != 0 ? null : phone, (mask & 1024) != 0 ? null : status, (mask & 2048) != 0 ? 0 : orderNote, (mask & 4096) != 0 ? Integer.valueOf(0) : feesFrom, (mask & 8192) != 0 ? null : updatedAt, (mask & 16384) != 0 ? Double.valueOf(0.0d) : shippingFees, (mask & 32768) != 0 ? Double.valueOf(0.0d) : distance, (mask & 65536) != 0 ? new f0_2() : areaIds);
        if (this instanceof n) {
            ((n) this).b();
        }
    }
}
