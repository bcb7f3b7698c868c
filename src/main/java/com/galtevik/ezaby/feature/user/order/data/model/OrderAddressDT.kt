/*
 * Gson model of an order's address and name, both nullable with empty-string defaults.
 */
package com.galtevik.ezaby.feature.user.order.data.model

import com.google.gson.annotations.SerializedName

data class OrderAddressDT(
    @SerializedName("address")
    val address: String? = "",
    @SerializedName("name")
    val name: String? = ""
)
