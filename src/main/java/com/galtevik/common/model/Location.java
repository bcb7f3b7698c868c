/*
 * Holds a location with a name, an id, and English and Arabic names, mapped from JSON keys by
 * Gson's @SerializedName. Unlike the other models here it has no accessor indirection: getters and
 * setters touch the fields directly.
 */
package com.galtevik.common.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class Location {

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "name_en")
    private String nameEn;

    @SerializedName(value = "name_ar")
    private String nameAr;

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNameAr() {
        return this.nameAr;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public final void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public Location(String name, int id, String nameEn, String nameAr) {
        this.name = name;
        this.id = id;
        this.nameEn = nameEn;
        this.nameAr = nameAr;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public Location(String name, int id, String nameEn, String nameAr, int mask, DefaultConstructorMarker marker) {
        // Defaults differ by field: name becomes null, id becomes -1, and both localized names
        // become empty strings.
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? -1 : id, (mask & 4) != 0 ? "" : nameEn, (mask & 8) != 0 ? "" : nameAr);
    }

    public Location() {
        // Mask 15 sets all four bits, so the 0 passed for id is discarded. The result is name
        // null, id -1, and nameEn and nameAr empty.
        this(null, 0, null, null, 15, null);
    }
}
