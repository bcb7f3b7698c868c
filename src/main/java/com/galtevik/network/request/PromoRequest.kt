/*
 * Holds a promo reply whose "data" object may be absent, beside a required message and a status
 * flag.
 */
package com.galtevik.network.request

import com.galtevik.common.model.Promo
import com.google.gson.annotations.SerializedName

data class PromoRequest(
    @field:SerializedName("data") var promo: Promo? = null,
    @field:SerializedName("message") var message: String,
    @field:SerializedName("status") var status: Boolean
)
