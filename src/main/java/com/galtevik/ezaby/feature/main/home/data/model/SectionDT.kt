/*
 * Gson model for one home-page section: its id, its name and the products listed under it.
 */
package com.galtevik.ezaby.feature.main.home.data.model

import com.galtevik.ezaby.feature.product.data.model.ProductDT
import com.google.gson.annotations.SerializedName

data class SectionDT(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("products")
    val products: List<ProductDT>
)
