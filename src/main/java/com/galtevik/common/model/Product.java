/*
 * Holds one product record that Gson fills from JSON through the @SerializedName keys on its
 * fields, and that Realm can store as a RealmObject; it is also Serializable. Every constructor
 * path ends in the single all-fields constructor, which the no-argument constructor calls with
 * fixed defaults. After that, state changes only through the final getter and setter pairs, with
 * no checks between fields. A product can hold other products through its related list and an
 * Offer through its offer field. Several fields have no JSON key and get their values only from
 * those defaults or from callers' setters.
 */
package com.galtevik.common.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;
import java.util.UUID;

/**
 * Field names do not always match JSON keys: special_price lands in newPrice and is_fav lands in
 * favourite, so trace a payload field by its annotation key rather than by the Java name.
 */
public class Product extends RealmObject implements Serializable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("slug")
    private String slug;

    @SerializedName("old_id")
    private Integer oldId;

    @SerializedName("name")
    private String name;

    @SerializedName("short_name")
    private String short_name;

    @SerializedName("type")
    private Integer type;

    /**
     * Held as an Integer flag, not a Boolean; it is read through isWeight() and written through
     * the Integer overload of setWeight.
     */
    @SerializedName("is_weight")
    private Integer isWeight;

    @SerializedName("weight")
    private Double weight;

    @SerializedName("weight_id")
    private Integer weightId;

    @SerializedName("weight_quantity")
    private Double weightQuantity;

    @SerializedName("promo_code")
    private String promo_code;

    /**
     * A primitive double, unlike the boxed numeric fields around it, so it reads 0.0 rather than
     * null when nothing sets it.
     */
    @SerializedName("promo_amount")
    private double promo_amount;


    @SerializedName("unit")
    private String unit;

    @SerializedName("stock")
    private Integer stock;

    @SerializedName("int_conv")
    private Integer int_conv;

    @SerializedName("int_unit")
    private String int_unit;

    @SerializedName("barcode")
    private String barcode;

    @SerializedName("barcode2")
    private String barcode2;

    @SerializedName("quantity")
    private Integer quantity;

    @SerializedName("min_quantity")
    private Integer minQuantity;

    @SerializedName("meta_description")
    private String metaDescription;

    @SerializedName("meta_keyword")
    private String metaKeyword;

    @SerializedName("description")
    private String description;

    @SerializedName("price")
    private Double price;

    @SerializedName("special_price")
    private Double newPrice;

    @SerializedName("image")
    private String image;

    @SerializedName("maximum")
    private Integer maximum;

    @SerializedName("minimum")
    private Integer minimum;

    @SerializedName("status")
    private Integer status;

    @SerializedName("steps")
    private Integer steps;

    @SerializedName("category_id")
    private Integer categoryId;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("height")
    private Integer height;

    @SerializedName("length")
    private Integer length;

    /**
     * A list of other Product records; the no-argument constructor starts it as an empty RealmList
     * rather than null, so callers of that constructor can add to it without a null check.
     */
    @SerializedName("related_offer_product")
    private RealmList<Product> related_offer_product;

    @SerializedName("offer")
    private Offer offer;

    @SerializedName("producttype_id")
    private Integer producttypeId;

    @SerializedName("company_id")
    private Integer companyId;

    @SerializedName("company_name")
    private String companyName;

    @SerializedName("product_id")
    private Integer productId;

    @SerializedName("am_featured")
    private String amFeatured;

    @SerializedName("rate")
    private Float rate;

    private Boolean takeWithOffer;
    /**
     * Gets a fresh random UUID string in the no-argument constructor, so two products built that
     * way differ here even when every other field matches.
     */
    private String product_line;

    private int store_id;

    /**
     * Primitive int, like store_id and count, so it can never be null; of the three, only full
     * starts at 1.
     */
    private int full;

    @SerializedName("is_fav")
    private int favourite;

    private int count;

    /**
     * Realm requires a public no-argument constructor, and Gson uses one when present, so these
     * values apply to any field a JSON payload leaves out. Beyond the defaults already noted,
     * count, store_id and favourite start at 0, promo_amount at 0.0, and every other argument,
     * takeWithOffer included, is null.
     */
    public Product() {
        // defaults: steps 1, rate 0, empty related list, stock 0, int_conv 1, random product_line, full 1
        this(0.0, null, null, null, null, null,
                null, null, null, null, null, null,
                null, null, null, null, null, null,
                null, null, null, null, null, null,
                null, null, null, null, null, 1,
                null, null, null, null, null, null,
                null, 0.0F, new RealmList<>(), null, 0, 1,
                null, 0, UUID.randomUUID().toString(),
                0, 1, 0, null);
    }

    /**
     * The 49 parameters are not in field order: promo values come first, then mostly alphabetical
     * names, then the rest. The no-argument constructor passes its arguments by this exact
     * position, so any inserted or reordered parameter must be mirrored there. Each argument is
     * stored as given, with no null checks, so a null Integer or Double stays null.
     */
    public Product(double promo_amount, String promo_code, String amFeatured, String barcode, String barcode2, Integer categoryId, Integer companyId, String companyName,
                   String createdAt, String description, Integer height, Integer id, String image,
                   Integer isWeight, Integer length, Integer maximum, String metaDescription,
                   String metaKeyword, Integer minQuantity, Integer minimum, String name,
                   Integer oldId, Double price, Double newPrice, Integer productId,
                   Integer producttypeId, Integer quantity, String slug, Integer status,
                   Integer steps, Integer type, String unit, String updatedAt, String short_name,
                   Double weight, Integer weightId, Double weightQuantity, Float rate,
                   RealmList<Product> related_offer_product, Offer offer, Integer stock,
                   Integer int_conv, String int_unit,int count,String product_line, int store_id,int full,int favourite, Boolean takeWithOffer) {

        this.promo_amount = promo_amount;
        this.promo_code = promo_code;
        this.amFeatured = amFeatured;
        this.barcode = barcode;
        this.barcode2 = barcode2;
        this.categoryId = categoryId;
        this.companyId = companyId;
        this.companyName = companyName;
        this.createdAt = createdAt;
        this.description = description;
        this.height = height;
        this.id = id;
        this.image = image;
        this.isWeight = isWeight;
        this.length = length;
        this.maximum = maximum;
        this.metaDescription = metaDescription;
        this.metaKeyword = metaKeyword;
        this.minQuantity = minQuantity;
        this.minimum = minimum;
        this.name = name;
        this.oldId = oldId;
        this.price = price;
        this.newPrice = newPrice;
        this.productId = productId;
        this.producttypeId = producttypeId;
        this.quantity = quantity;
        this.slug = slug;
        this.status = status;
        this.steps = steps;
        this.type = type;
        this.unit = unit;
        this.updatedAt = updatedAt;
        this.short_name = short_name;
        this.weight = weight;
        this.weightId = weightId;
        this.weightQuantity = weightQuantity;
        this.rate = rate;
        this.related_offer_product = related_offer_product;
        this.offer = offer;
        this.stock = stock;
        this.int_conv = int_conv;
        this.int_unit = int_unit;
        this.count= count;
        this.product_line = product_line;
        this.store_id = store_id;
        this.full = full;
        this.favourite=favourite;
        this.takeWithOffer = takeWithOffer;
    }

    /**
     * Returns 0 when never set, since the field is a primitive int with no JSON key.
     */
    public final int getStore_id() {
        return store_id;
    }

    public final void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    /**
     * May return null; unboxing the result straight into a boolean then throws
     * NullPointerException.
     */
    public final Boolean getTakeWithOffer() {
        return takeWithOffer;
    }

    public final void setTakeWithOffer(Boolean takeWithOffer) {
        this.takeWithOffer = takeWithOffer;
    }

    public final double getPromo_amount() {
        return promo_amount;
    }

    public final void setPromo_amount(double promo_amount) {
        this.promo_amount = promo_amount;
    }

    public final String getPromo_code() {
        return promo_code;
    }

    public final void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    /**
     * Returns the UUID string from the no-argument constructor unless setProduct_line has replaced
     * it.
     */
    public final String getProduct_line() {
        return product_line;
    }

    /**
     * Despite its parameter name, this writes product_line; productId is written only by
     * setProductId.
     */
    public final void setProduct_line(String product_id) {
        this.product_line = product_id;
    }

    public final int getFull() {
        return full;
    }

    public final void setFull(int full) {
        this.full = full;
    }

    /**
     * Holds the is_fav value as an int rather than a boolean.
     */
    public final int getFavourite() {
        return favourite;
    }

    public final void setFavourite(int favourite) {
        this.favourite = favourite;
    }

    /**
     * count has no JSON key and starts at 0, so it reflects only what callers set.
     */
    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final Offer getOffer() {
        return offer;
    }

    public final void setOffer(Offer offer) {
        this.offer = offer;
    }

    public final Integer getWeightId() {
        return weightId;
    }

    public final void setWeightId(Integer weightId) {
        this.weightId = weightId;
    }

    public final Double getWeightQuantity() {
        return weightQuantity;
    }

    public final void setWeightQuantity(Double weightQuantity) {
        this.weightQuantity = weightQuantity;
    }

    public final String getUpdatedAt() {
        return updatedAt;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns the list held in the field, so changes made through the returned list show up on
     * this product.
     */
    public final RealmList<Product> getRelated_offer_product() {
        return related_offer_product;
    }

    public final void setRelated_offer_product(RealmList<Product> related_offer_product) {
        this.related_offer_product = related_offer_product;
    }

    public final Integer getMaximum() {
        return maximum;
    }

    public final void setMaximum(Integer maximum) {
        this.maximum = maximum;
    }

    /**
     * Returns the is_weight flag, not the weight amount; getWeight returns that.
     */
    public final Integer isWeight() {
        return isWeight;
    }

    /**
     * Overloaded with setWeight(Double). An int or Integer argument lands here in isWeight, while
     * a double lands in weight, so setWeight(1) and setWeight(1.0) change different fields.
     */
    public final void setWeight(Integer isWeight) {
        this.isWeight = isWeight;
    }

    /**
     * Returns the special_price value, which is null when no special_price was given,
     * independently of price.
     */
    public final Double getNewPrice() {
        return newPrice;
    }

    public final void setNewPrice(Double newPrice) {
        this.newPrice = newPrice;
    }

    public final String getAmFeatured() {
        return amFeatured;
    }

    public final void setAmFeatured(String amFeatured) {
        this.amFeatured = amFeatured;
    }

    public final String getShort_name() {
        return short_name;
    }

    public final void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    /**
     * Holds the product_id key, a separate value from id and oldId.
     */
    public final Integer getProductId() {
        return productId;
    }

    public final void setProductId(Integer product_id) {
        this.productId = product_id;
    }

    public final void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    /**
     * Starts at 0.0F from the no-argument constructor, so it is not null unless set to null.
     */
    public final Float getRate() {
        return rate;
    }

    public final void setRate(Float rate) {
        this.rate = rate;
    }

    public final String getCompanyName() {
        return companyName;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final Integer getOldId() {
        return oldId;
    }

    public final void setOldId(Integer oldId) {
        this.oldId = oldId;
    }

    public final Integer getProducttypeId() {
        return producttypeId;
    }

    public final void setProducttypeId(Integer producttypeId) {
        this.producttypeId = producttypeId;
    }

    public final Integer getCompanyId() {
        return companyId;
    }

    public final Integer getStock() {
        return stock;
    }

    public final void setStock(Integer stock) {
        this.stock = stock;
    }

    public final Integer getInt_conv() {
        return int_conv;
    }

    public final void setInt_conv(Integer int_conv) {
        this.int_conv = int_conv;
    }

    public final String getInt_unit() {
        return int_unit;
    }

    public final void setInt_unit(String int_unit) {
        this.int_unit = int_unit;
    }

    public final String getBarcode() {
        return barcode;
    }

    public final void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public final String getBarcode2() {
        return barcode2;
    }

    public final void setBarcode2(String barcode2) {
        this.barcode2 = barcode2;
    }

    public final String getSlug() {
        return slug;
    }

    public final void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * id, oldId and productId are three separate keys, each changed only by its own setter;
     * nothing here keeps them in step.
     */
    public final Integer getId() {
        return id;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final Integer getLength() {
        return length;
    }

    public final void setLength(Integer length) {
        this.length = length;
    }

    public final Integer getHeight() {
        return height;
    }

    public final void setHeight(Integer height) {
        this.height = height;
    }


    public final String getCreatedAt() {
        return createdAt;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final Integer getCategoryId() {
        return categoryId;
    }

    public final void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }


    public final Double getPrice() {
        return price;
    }

    public final void setPrice(Double price) {
        this.price = price;
    }

    public final String getImage() {
        return image;
    }

    public final void setImage(String image) {
        this.image = image;
    }


    public final Integer getMinimum() {
        return minimum;
    }

    public final void setMinimum(Integer minimum) {
        this.minimum = minimum;
    }

    public final Integer getStatus() {
        return status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final Integer getSteps() {
        return steps;
    }

    public final void setSteps(Integer steps) {
        this.steps = steps;
    }

    public final Integer getType() {
        return type;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    public final String getUnit() {
        return unit;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns the weight amount from the weight key, which is null after the no-argument
     * constructor until set.
     */
    public final Double getWeight() {

        return weight;
    }

    public final void setWeight(Double weight) {
        this.weight = weight;
    }

    /**
     * quantity, minQuantity, minimum and maximum are stored without any check between them, so
     * nothing here keeps quantity within minimum and maximum.
     */
    public final Integer getQuantity() {
        return quantity;
    }

    public final void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public final Integer getMinQuantity() {
        return minQuantity;
    }

    public final void setMinQuantity(Integer minQuantity) {
        this.minQuantity = minQuantity;
    }

    public final String getMetaDescription() {
        return metaDescription;
    }

    public final void setMetaDescription(String metaDescription) {
        this.metaDescription = metaDescription;
    }

    public final String getMetaKeyword() {
        return metaKeyword;
    }

    public final void setMetaKeyword(String metaKeyword) {
        this.metaKeyword = metaKeyword;
    }


    /**
     * description, metaDescription and metaKeyword are stored exactly as received, with no
     * trimming or escaping here.
     */
    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

}
