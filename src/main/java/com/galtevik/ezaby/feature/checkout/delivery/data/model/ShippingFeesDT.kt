/*
 * Gson holder for the shipping fee, which defaults to 0.0 when built from Kotlin.
 */
package com.galtevik.ezaby.feature.checkout.delivery.data.model

import com.google.gson.annotations.SerializedName

data class ShippingFeesDT(
    @SerializedName("shipping_fees")
    val shippingFees: Double? = 0.0
)
