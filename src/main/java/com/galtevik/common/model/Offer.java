/*
 * Holds a product offer record: from/to dates as strings, id, names, percentage, price, product
 * id, status and type, each field tagged with a string key by an e.h.c.d0.b annotation. The final
 * get/set methods forward to overridable realmGet$/realmSet$ methods, which do the field access.
 * The no-arg constructor feeds an all-ones mask to the masked constructor. That constructor
 * replaces arguments with defaults and delegates to the 13-argument constructor, which stores each
 * value through realmSet$.
 */
package com.galtevik.common.model;

import d0.b.h1.n;
import d0.b.j0_2;
import d0.b.z0;

import f0.p.b.f;

import java.io.Serializable;

/**
 * Also Serializable. The fields declared here are Strings and boxed numbers, so any field added
 * must be serializable as well for Java serialization of an Offer to succeed.
 */
public class Offer extends j0_2 implements Serializable, z0  {
    @e.h.c.d0.b(value = "created_at")
    private String createdAt;
    @e.h.c.d0.b(value = "from_date")
    private String fromDate;
    @e.h.c.d0.b(value = "id")
    private Integer id;
    @e.h.c.d0.b(value = "name")
    private String name;
    @e.h.c.d0.b(value = "offer_name")
    private String offerName;
    /**
     * The one field whose masked default is null rather than 0 or an empty string, so code reading
     * it must handle null even on a default-constructed Offer.
     */
    @e.h.c.d0.b(value = "percentage")
    private Double percentage;
    @e.h.c.d0.b(value = "price")
    private Double price;
    @e.h.c.d0.b(value = "product_id")
    private Integer productId;
    @e.h.c.d0.b(value = "short_name")
    private String shortName;
    @e.h.c.d0.b(value = "status")
    private Integer status;
    @e.h.c.d0.b(value = "to_date")
    private String toDate;
    @e.h.c.d0.b(value = "type")
    private Integer type;
    @e.h.c.d0.b(value = "updated_at")
    private String updatedAt;

    public final String getCreatedAt() {
        return realmGet$createdAt();
    }

    public final String getFromDate() {
        return realmGet$fromDate();
    }

    public final Integer getId() {
        return realmGet$id();
    }

    public final String getName() {
        return realmGet$name();
    }

    public final String getOfferName() {
        return realmGet$offerName();
    }

    /**
     * Returns a boxed Double that is null after default construction; unboxing it to double at
     * that point throws NullPointerException.
     */
    public final Double getPercentage() {
        return realmGet$percentage();
    }

    public final Double getPrice() {
        return realmGet$price();
    }

    public final Integer getProductId() {
        return realmGet$productId();
    }

    public final String getShortName() {
        return realmGet$shortName();
    }

    public final Integer getStatus() {
        return realmGet$status();
    }

    public final String getToDate() {
        return realmGet$toDate();
    }

    public final Integer getType() {
        return realmGet$type();
    }

    public final String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    /**
     * Base storage reader, a plain field read; all realmGet$ methods here follow this pattern and
     * are the override points the final getters rely on.
     */
    @Override
    public String realmGet$createdAt() {
        return this.createdAt;
    }

    @Override
    public String realmGet$fromDate() {
        return this.fromDate;
    }

    @Override
    public Integer realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$offerName() {
        return this.offerName;
    }

    @Override
    public Double realmGet$percentage() {
        return this.percentage;
    }

    @Override
    public Double realmGet$price() {
        return this.price;
    }

    @Override
    public Integer realmGet$productId() {
        return this.productId;
    }

    @Override
    public String realmGet$shortName() {
        return this.shortName;
    }

    @Override
    public Integer realmGet$status() {
        return this.status;
    }

    @Override
    public String realmGet$toDate() {
        return this.toDate;
    }

    @Override
    public Integer realmGet$type() {
        return this.type;
    }

    @Override
    public String realmGet$updatedAt() {
        return this.updatedAt;
    }

    /**
     * Base storage writer with no validation; for example, fromDate and toDate are free strings
     * with no check on format or order.
     */
    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$fromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$offerName(String offerName) {
        this.offerName = offerName;
    }

    @Override
    public void realmSet$percentage(Double percentage) {
        this.percentage = percentage;
    }

    @Override
    public void realmSet$price(Double price) {
        this.price = price;
    }

    @Override
    public void realmSet$productId(Integer productId) {
        this.productId = productId;
    }

    @Override
    public void realmSet$shortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public void realmSet$status(Integer status) {
        this.status = status;
    }

    @Override
    public void realmSet$toDate(String toDate) {
        this.toDate = toDate;
    }

    @Override
    public void realmSet$type(Integer type) {
        this.type = type;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public final void setFromDate(String fromDate) {
        realmSet$fromDate(fromDate);
    }

    public final void setId(Integer id) {
        realmSet$id(id);
    }

    public final void setName(String name) {
        realmSet$name(name);
    }

    public final void setOfferName(String offerName) {
        realmSet$offerName(offerName);
    }

    public final void setPercentage(Double percentage) {
        realmSet$percentage(percentage);
    }

    public final void setPrice(Double price) {
        realmSet$price(price);
    }

    public final void setProductId(Integer productId) {
        realmSet$productId(productId);
    }

    public final void setShortName(String shortName) {
        realmSet$shortName(shortName);
    }

    public final void setStatus(Integer status) {
        realmSet$status(status);
    }

    public final void setToDate(String toDate) {
        realmSet$toDate(toDate);
    }

    public final void setType(Integer type) {
        realmSet$type(type);
    }

    public final void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public Offer() {
        // Mask 8191 is 2^13 − 1, so all 13 arguments are replaced. The seven strings become empty,
        // id, productId, status and type become 0, price becomes 0.0, and percentage becomes null.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null);
        // The same check has already run in both delegated constructors, so an n instance built
        // this way reaches b() three times.
        if (this instanceof n) {
            ((n) this).b();
        }
    }

    /**
     * Parameter order differs from field order: shortName comes right after offerName, ahead of
     * percentage and price, so positional callers must follow this list rather than the
     * declarations.
     */
    public Offer(String createdAt, String fromDate, Integer id, String name, String offerName, String shortName, Double percentage, Double price, Integer productId, Integer status, String toDate, Integer type, String updatedAt) {
        if (this instanceof n) {
            ((n) this).b();
        }
        // Each value goes through realmSet$, so a subclass override of those methods receives the
        // constructor arguments after b() has already run.
        realmSet$createdAt(createdAt);
        realmSet$fromDate(fromDate);
        realmSet$id(id);
        realmSet$name(name);
        realmSet$offerName(offerName);
        realmSet$shortName(shortName);
        realmSet$percentage(percentage);
        realmSet$price(price);
        realmSet$productId(productId);
        realmSet$status(status);
        realmSet$toDate(toDate);
        realmSet$type(type);
        realmSet$updatedAt(updatedAt);
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public Offer(String createdAt, String fromDate, Integer id, String name, String offerName, String shortName, Double percentage, Double price, Integer productId, Integer status, String toDate, Integer type, String updatedAt, int mask, f marker) {
        // Bit 1 is createdAt and bit 2 is fromDate, continuing in parameter order up to 4096 for
        // updatedAt. Example: mask 64 | 128 = 192 keeps every argument except percentage, which
        // becomes null, and price, which becomes 0.0.
        this((mask & 1) != 0 ? "" : createdAt, (mask & 2) != 0 ? "" : fromDate, (mask & 4) != 0 ? Integer.valueOf(0) : id, (mask & 8) != 0 ? "" : name, (mask & 16) != 0 ? "" : offerName, (mask & 32) != 0 ? "" : shortName, (mask & 64) != 0 ? null : percentage, (mask & 128) != 0 ? Double.valueOf(0.0d) : price, (mask & 256) != 0 ? Integer.valueOf(0) : productId, (mask & 512) != 0 ? Integer.valueOf(0) : status, (mask & 1024) != 0 ? "" : toDate, (mask & 2048) != 0 ? Integer.valueOf(0) : type, (mask & 4096) != 0 ? "" : updatedAt);
        if (this instanceof n) {
            ((n) this).b();
        }
    }
}
