/*
 * Holds a bare reply that carries only a status flag and an optional message.
 */
package com.galtevik.network.request

import com.google.gson.annotations.SerializedName

data class ReturnedRequest(
    @field:SerializedName("status") var status: Boolean,
    @field:SerializedName("message") var message: String? = null
)
