/*
 * Gson body for POST cart/items, where pId is sent as productId and stockId as stockLevelId.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.remote.request

import com.google.gson.annotations.SerializedName

data class AddToCartRequest(
    @SerializedName("productId") val pId: Int,
    @SerializedName("stockLevelId") val stockId: Int,
    @SerializedName("unitId") val unitId: Int,
    @SerializedName("stockName") val stockName: String,
    @SerializedName("quantity") val quantity: Double,
    @SerializedName("price") val price: Double,
    @SerializedName("mainPrice") val mainPrice: Double,
    @SerializedName("offerId") val offerId: Int? = null,
    @SerializedName("relatedId") val relatedId: Int = 0,
    val productName: String? = null,
)
