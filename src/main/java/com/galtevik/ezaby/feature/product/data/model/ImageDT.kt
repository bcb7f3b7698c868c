/*
 * Gson model of a product image: its URL and its type.
 */
package com.galtevik.ezaby.feature.product.data.model

import com.google.gson.annotations.SerializedName

data class ImageDT(
        @SerializedName("url") val url: String,
        @SerializedName("type") val type: ImageTypeDT
)
