/*
 * Gson reads the JSON strings not_effect, hours and days into these constants.
 */
package com.galtevik.ezaby.feature.product.data.model

import com.google.gson.annotations.SerializedName

enum class DeliveryTimeEffect {
    @SerializedName("not_effect")
    NO_EFFECT,

    @SerializedName("hours")
    HOURS,

    @SerializedName("days")
    DAYS;
}
