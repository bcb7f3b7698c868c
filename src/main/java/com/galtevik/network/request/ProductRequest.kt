/*
 * Holds a product-list reply: Gson fills status, reads the "data" array into products, and adds an
 * optional message and a count.
 */
package com.galtevik.network.request

import com.galtevik.common.model.Product
import com.google.gson.annotations.SerializedName

data class ProductRequest(
    @field:SerializedName("status") var status: Boolean,
    @field:SerializedName("data") var products: List<Product>,
    @field:SerializedName("message") var message: String? = null,
    @field:SerializedName("count") var count: Int = 0
)
