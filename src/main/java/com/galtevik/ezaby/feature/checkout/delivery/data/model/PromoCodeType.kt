/*
 * Promo discount kinds, where JSON value "1" means percentage and "0" means a fixed amount.
 */
package com.galtevik.ezaby.feature.checkout.delivery.data.model

import com.google.gson.annotations.SerializedName

enum class PromoCodeType {
    @SerializedName(value = "1")
    PERCENTAGE,
    @SerializedName(value = "0")
    AMOUNT
}
