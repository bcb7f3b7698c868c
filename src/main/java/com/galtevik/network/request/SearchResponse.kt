/*
 * Keeps the "data" field as a raw JsonElement, so callers must read the search results out of it
 * themselves.
 */
package com.galtevik.network.request

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

data class SearchResponse(
    @field:SerializedName("status") val status: Boolean = false,
    @field:SerializedName("message") val message: String = "",
    @field:SerializedName("data") val searchData: JsonElement? = null
)
