/*
 * Reads a reply whose "data" key is a single integer, exposed as orderId, and only status lacks a
 * null default.
 */
package com.galtevik.network.request

import com.google.gson.annotations.SerializedName

data class OrderStatusRequest(
    @get:JvmName("getStatus")
    @set:JvmName("setStatus")
    @SerializedName("status") var status: Boolean,
    @get:JvmName("getOrderId")
    @set:JvmName("setOrderId")
    @SerializedName("data") var orderId: Int? = null,
    @get:JvmName("getMessage")
    @set:JvmName("setMessage")
    @SerializedName("message") var message: String? = null
)
