/*
 * Holds a checkout reply: the status flag, an optional message, and an Order read from the data
 * key, which may be null.
 */
package com.galtevik.network.request

import com.galtevik.common.model.Order
import com.google.gson.annotations.SerializedName

data class CheckOutRequest(
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("status")
        var status: Boolean,
        @SerializedName("data")
        var order: Order? = null)
