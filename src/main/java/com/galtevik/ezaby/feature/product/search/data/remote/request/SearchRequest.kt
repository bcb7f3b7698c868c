package com.galtevik.ezaby.feature.product.search.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the product search; the page number goes in the query string.
 */
data class SearchRequest(
    @SerializedName("query") val query: String
)
