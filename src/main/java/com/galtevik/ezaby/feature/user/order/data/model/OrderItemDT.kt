/*
 * Describes one line of an order as Gson reads it, with its prices, quantity, offers and images.
 */
package com.galtevik.ezaby.feature.user.order.data.model

import com.galtevik.ezaby.feature.product.data.model.ImageDT
import com.google.gson.annotations.SerializedName

/**
 * Only id, name and price are non-null, and quantity is a Double, so a fractional amount parses as
 * is.
 */
data class OrderItemDT(
    @SerializedName("discount")
    val discount: Double?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("offers")
    val offers: String?,
    @SerializedName("old_price")
    val oldPrice: Double?,
    @SerializedName("price")
    val price: Double,
    @SerializedName("quantity")
    val quantity: Double?,
    @SerializedName("total")
    val total: Double?,
    @SerializedName("images")
    val images: List<ImageDT>?
)
