/*
 * Targets a promo code can apply to, each bound by @SerializedName to the lowercase string the
 * JSON carries.
 */
package com.galtevik.ezaby.feature.checkout.delivery.data.model

import com.google.gson.annotations.SerializedName

enum class PromoCodeEffectDT {
    @SerializedName(value = "general")
    general,
    @SerializedName(value = "product")
    product,
    @SerializedName(value = "brand")
    brand,
    @SerializedName(value = "category")
    category,
    /**
     * The JSON string has no separator, so "first_order" would not match this constant.
     */
    @SerializedName(value = "firstorder")
    firstorder,
    @SerializedName(value = "shipping")
    shipping
}
