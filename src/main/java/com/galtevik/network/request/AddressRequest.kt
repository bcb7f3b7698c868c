/*
 * Holds an address-list reply: a status flag, an optional message, and the addresses read from the
 * JSON key data.
 */
package com.galtevik.network.request

import com.galtevik.common.model.Address
import com.google.gson.annotations.SerializedName

data class AddressRequest(
        @SerializedName("status")
        var status: Boolean,
        @SerializedName("data")
        var address: List<Address>? = null,
        @SerializedName("message")
        var message: String? = null)
