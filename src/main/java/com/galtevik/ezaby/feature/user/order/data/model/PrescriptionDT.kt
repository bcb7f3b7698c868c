/*
 * Gson model of one prescription; either field stays null when the JSON leaves it out.
 */
package com.galtevik.ezaby.feature.user.order.data.model

import com.google.gson.annotations.SerializedName

import java.util.Date

data class PrescriptionDT(
    @SerializedName("created_at")
    val createdAt: Date?,
    @SerializedName("image")
    val image: String?
)
