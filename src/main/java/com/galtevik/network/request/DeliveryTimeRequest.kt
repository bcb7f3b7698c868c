/*
 * Holds a JSON reply read through Gson, where each @SerializedName fixes the JSON key and the
 * "data" array is exposed as deliveryTime beside "message", "status" and "store_id".
 */
package com.galtevik.network.request

import com.galtevik.common.model.DeliveryTime
import com.google.gson.annotations.SerializedName

/**
 * No property has a default or allows null, so Kotlin code must pass all four values to build one.
 */
data class DeliveryTimeRequest(
        @get:JvmName("getDeliveryTime")
        @set:JvmName("setDeliveryTime")
        @SerializedName("data")
        var deliveryTime: List<DeliveryTime>,
        @get:JvmName("getMessage")
        @set:JvmName("setMessage")
        @SerializedName("message")
        var message: String,
        @get:JvmName("getStatus")
        @set:JvmName("setStatus")
        @SerializedName("status")
        var status: Boolean,
        @get:JvmName("getStoreID")
        @set:JvmName("setStoreID")
        @SerializedName("store_id")
        var storeID: String)
