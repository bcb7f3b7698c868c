/*
 * Four slider kinds, each tied to an int code 0 to 3; Gson maps the JSON strings "0" to "3" onto
 * these constants through SerializedName.
 */
package com.galtevik.common.model;

import com.google.gson.annotations.SerializedName;

public enum SliderType {

    @SerializedName("0")
    LINK(0),
    @SerializedName("1")
    PRODUCT(1),
    @SerializedName("2")
    BRAND(2),
    @SerializedName("3")
    CATEGORY(3);

    private final int type;

    SliderType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
