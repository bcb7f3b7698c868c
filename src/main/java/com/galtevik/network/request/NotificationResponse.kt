/*
 * Wraps a Gson-read reply where the "data" key holds a list of Message objects, exposed as
 * notifications, beside "status" and "message".
 */
package com.galtevik.network.request

import com.galtevik.common.model.Message
import com.google.gson.annotations.SerializedName

/**
 * Kotlin construction needs only status, and notifications defaults to null rather than an empty
 * list, so readers must handle both cases.
 */
data class NotificationResponse(@get:JvmName("getStatus")
                                @set:JvmName("setStatus")
                                @SerializedName("status") var status: Boolean,
                                @get:JvmName("getMessage")
                                @set:JvmName("setMessage")
                                @SerializedName("message") var message: String? = null,
                                @get:JvmName("getNotifications")
                                @set:JvmName("setNotifications")
                                @SerializedName("data") var notifications: List<Message>? = null)
