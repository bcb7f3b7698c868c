/*
 * Maps one titled content entry from JSON via Gson, keeping company, status and timestamps as raw
 * values; unlike Prescription it is not Parcelable.
 */
package com.galtevik.common.model

import com.google.gson.annotations.SerializedName

data class Privacy(
    @SerializedName("company_id")
    val companyId: Int? = 0,
    @SerializedName("content")
    val content: String? = "",
    @SerializedName("created_at")
    val createdAt: String? = "",
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("status")
    val status: Int? = 0,
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("updated_at")
    val updatedAt: String? = ""
)
