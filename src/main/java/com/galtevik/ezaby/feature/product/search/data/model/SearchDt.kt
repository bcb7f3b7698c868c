/*
 * Gson model for an autocomplete suggestion; JSON "title" becomes text; freq, score nullable.
 */
package com.galtevik.ezaby.feature.product.search.data.model

import com.google.gson.annotations.SerializedName

data class SearchDt(
    @SerializedName("freq") val freq: Int?,
    @SerializedName("score") val score: Double?,
    @SerializedName("title") val text: String
)
