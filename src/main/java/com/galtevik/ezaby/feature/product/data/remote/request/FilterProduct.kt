/*
 * Request body for a product filter, serialized by Gson under the @SerializedName keys; every
 * field defaults to null, so callers set only the criteria they need.
 */
package com.galtevik.ezaby.feature.product.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys differ from two Kotlin names: page goes out as pageName, and hasOffer goes out as
 * isOffer.
 */
data class FilterProduct(
    @SerializedName("minPrice")
    val minPrice: Float? = null,

    @SerializedName("maxPrice")
    val maxPrice: Float? = null,

    @SerializedName("brands")
    val brands: List<Int>? = null,

    @SerializedName("categories")
    val categories: List<Int>? = null,

    @SerializedName("sort")
    val sort: String? = null,

    @SerializedName("pageName")
    val page: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("searchKeyword")
    val searchKeyword: String? = null,

    @SerializedName("isOffer")
    val hasOffer: Boolean? = null
)
