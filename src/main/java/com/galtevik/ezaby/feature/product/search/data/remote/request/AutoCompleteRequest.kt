package com.galtevik.ezaby.feature.product.search.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Body of the search suggestions request.
 */
data class AutoCompleteRequest(
    @SerializedName("query") val query: String
)
