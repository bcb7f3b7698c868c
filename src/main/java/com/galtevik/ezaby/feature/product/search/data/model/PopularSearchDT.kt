/*
 * Gson model for one popular-search entry: numeric id and text.
 */
package com.galtevik.ezaby.feature.product.search.data.model

import com.google.gson.annotations.SerializedName

data class PopularSearchDT(
    @SerializedName("id") val id: Int,
    @SerializedName("value") val value: String
)
