/*
 * Gson model of a product offer; offerPrice turns a base price into the price the offer sets, or
 * null.
 */
package com.galtevik.ezaby.feature.product.data.model

import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.google.gson.annotations.SerializedName

data class OfferDT(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: DataLang,
    @SerializedName("type_id") val type: OfferTypeDT,
    @SerializedName("price") val price: Double? = null,
    @SerializedName("percentage") val percentage: Double? = null,
) {
    fun offerPrice(price: Double): Double? {
        return when (this.type) {
            OfferTypeDT.SPECIAL_OFFER -> this.price
            // With percentage 25, base price 200 gives 200 * 75 / 100 = 150; a null percentage
            // leaves the base price unchanged.
            OfferTypeDT.PERCENTAGE_OFFER -> price.times(100 - (percentage ?: 0.0)) / 100
            else -> null
        }
    }
}
