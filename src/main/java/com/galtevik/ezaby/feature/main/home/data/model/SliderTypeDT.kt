/*
 * Slider kinds that Gson reads from the JSON codes "0" to "6"; value holds the same number as an
 * Int.
 */
package com.galtevik.ezaby.feature.main.home.data.model

import com.google.gson.annotations.SerializedName

enum class SliderTypeDT(val value: Int) {
    @SerializedName( "0")
    LINK(0),

    @SerializedName( "1")
    PRODUCT(1),

    @SerializedName("2")
    MULTI_PRODUCT(2),

    @SerializedName("3")
    BRAND(3),

    @SerializedName("4")
    CATEGORY(4),

    @SerializedName("5")
    OFFERS(5),

    @SerializedName("6")
    INSURANCE(6),
}
