/*
 * Body for verifyOtp, pairing the otp code with the phone number.
 */
package com.galtevik.ezaby.feature.user.auth.data.remote.request

import com.google.gson.annotations.SerializedName

data class VerifyOtpRequest(
    @SerializedName("otp") val otp: String,
    @SerializedName("phone") val phone: String,
)
