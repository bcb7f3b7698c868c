/*
 * Holds one promo record read from JSON through Gson's field names, with its amount, validity
 * window, limits and status. Every field has a default, so absent keys keep those values.
 */
package com.galtevik.common.model

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor; minAmount alone is non-nullable.
 */
data class Promo(
    @SerializedName("amount")
    val amount: Double? = 0.0,
    @SerializedName("company_id")
    val companyId: Int? = 0,
    @SerializedName("created_at")
    val createdAt: String? = "",
    @SerializedName("end")
    val end: String? = "",
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("max")
    val max: Int? = 0,
    @SerializedName("promo")
    val promo: String? = "",
    @SerializedName("start")
    val start: String? = "",
    @SerializedName("status")
    val status: Int? = 0,
    @SerializedName("updated_at")
    val updatedAt: String? = "",
    @SerializedName("min_amount")
    val minAmount: Double = 0.0,
)
