/*
 * Holds a terms reply in which "data" is a nullable list of Terms, alongside a message and a
 * status.
 */
package com.galtevik.network.request

import com.galtevik.common.model.Terms
import com.google.gson.annotations.SerializedName

data class TermsRequest(
    @field:SerializedName("data") var terms: List<Terms>? = null,
    @field:SerializedName("message") var message: String? = null,
    @field:SerializedName("status") var status: Boolean
)
