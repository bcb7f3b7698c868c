/*
 * Maps a reply whose "data" key is a list of Privacy objects, exposed as terms, beside a required
 * message and status.
 */
package com.galtevik.network.request

import com.galtevik.common.model.Privacy
import com.google.gson.annotations.SerializedName

/**
 * Because terms comes first and has a default, Kotlin callers who omit it must pass message and
 * status by name.
 */
data class PrivacyRequest(
        @get:JvmName("getTerms")
        @set:JvmName("setTerms")
        @SerializedName("data") var terms: List<Privacy>? = null,
        @get:JvmName("getMessage")
        @set:JvmName("setMessage")
        @SerializedName("message") var message: String,
        @get:JvmName("getStatus")
        @set:JvmName("setStatus")
        @SerializedName("status") var status: Boolean)
