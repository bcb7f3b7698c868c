/*
 * Holds a Gson-read reply whose "data" key is a list of Order objects, exposed as order, with
 * "status" and "message".
 */
package com.galtevik.network.request

import com.galtevik.common.model.Order
import com.google.gson.annotations.SerializedName

/**
 * Parameters run status, order, message, so positional calls must keep that order, and both
 * defaulted fields start as null.
 */
data class OrderRequest (@get:JvmName("getStatus")
                             @set:JvmName("setStatus")
                             @SerializedName("status") var status: Boolean,
                             @get:JvmName("getOrder")
                             @set:JvmName("setOrder")
                             @SerializedName("data") var order: List<Order>? = null,
                             @get:JvmName("getMessage")
                             @set:JvmName("setMessage")
                             @SerializedName("message") var message: String? = null)
