/*
 * Gson model of a cancel reason: a required id and an optional name.
 */
package com.galtevik.ezaby.feature.user.order.data.model

import com.google.gson.annotations.SerializedName

data class CancelReasonDT(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String? = null
)
