/*
 * Carries a Gson-read reply whose "data" key holds a single User object beside "status" and
 * "message".
 */
package com.galtevik.network.request

import com.galtevik.common.model.User
import com.google.gson.annotations.SerializedName

/**
 * Only status is required in Kotlin, while message and user default to null and need null checks
 * before use.
 */
data class LoginRequest (@get:JvmName("getStatus")
                    @set:JvmName("setStatus")
                    @SerializedName("status") var status: Boolean,
                         @get:JvmName("getMessage")
                         @set:JvmName("setMessage")
                         @SerializedName("message") var message: String? = null,
                         @get:JvmName("getUser")
                         @set:JvmName("setUser")
                         @SerializedName("data") var user: User? = null)
