/*
 * Maps a Gson-read reply whose "data" key is a list of Prescription objects, exposed as
 * prescription, beside "status" and "message".
 */
package com.galtevik.network.request

import com.galtevik.common.model.Prescription
import com.google.gson.annotations.SerializedName

/**
 * Only status is required in Kotlin, and the prescription list and message stay null unless
 * passed, so callers must null-check them.
 */
data class PrescriptionRequest (@get:JvmName("getStatus")
                             @set:JvmName("setStatus")
                             @SerializedName("status") var status: Boolean,
                                @get:JvmName("getPrescription")
                                @set:JvmName("setPrescription")
                                @SerializedName("data") var prescription: List<Prescription>? = null,
                             @get:JvmName("getMessage")
                             @set:JvmName("setMessage")
                             @SerializedName("message") var message: String? = null)
