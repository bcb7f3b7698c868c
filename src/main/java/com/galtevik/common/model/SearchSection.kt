/*
 * Groups one search result section: JSON "name" fills title, and "date" fills data.
 */
package com.galtevik.common.model

import com.google.gson.annotations.SerializedName

data class SearchSection(
    @SerializedName("name")
    val title: String?,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("date")
    val data: List<Any>,
)
