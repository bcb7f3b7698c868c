/*
 * Gson-deserialized delivery time slot with its "from" and "to" times, fee, and availability,
 * keyed by JSON field names.
 */
package com.galtevik.ezaby.feature.checkout.delivery.data.model

import com.google.gson.annotations.SerializedName

data class DeliveryTimeDT(
    @SerializedName("available")
    val available: Boolean,
    @SerializedName("fees")
    val fees: Double,
    @SerializedName("from")
    val from: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("to")
    val to: String
)
