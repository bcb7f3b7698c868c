/*
 * Holds one stock level of a product as Gson reads it from JSON, where every field except the
 * integer id may be null.
 */
package com.galtevik.ezaby.feature.product.data.model

import com.google.gson.annotations.SerializedName

data class StockDT(
    @SerializedName("stockLevelId") val id: Int,
    @SerializedName("stockName") val name: String?,
    @SerializedName("effectType") val effectType: DeliveryTimeEffect?,
    @SerializedName("effectValue") val effectValue: Double?,
    @SerializedName("price") val price: Double?,
    @SerializedName("stock") val stock: Double?
)
