/*
 * Holds only a status flag and an optional message, with no payload field.
 */
package com.galtevik.network.request

import com.google.gson.annotations.SerializedName

data class DefaultRequest(
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("status")
        var status: Boolean)
