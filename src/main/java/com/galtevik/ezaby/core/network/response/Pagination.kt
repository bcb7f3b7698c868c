/*
 * Page position and counts for a paged list, read by Gson from snake_case keys; absent keys leave
 * zero.
 */
package com.galtevik.ezaby.core.network.response

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("current_page")
    val currentPage: Int = 0,

    @SerializedName("from")
    val from: Int=0,

    @SerializedName("last_page")
    val lastPage: Int=0,

    @SerializedName("to")
    val to: Int=0,

    @SerializedName("total")
    val total: Int=0,
)
