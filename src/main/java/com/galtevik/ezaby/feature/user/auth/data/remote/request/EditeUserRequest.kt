/*
 * Profile edit body sent by editProfile; only birthdate may be null, and gender is sent as a
 * number.
 */
package com.galtevik.ezaby.feature.user.auth.data.remote.request

import com.google.gson.annotations.SerializedName

data class EditeUserRequest(
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("gender") val gender: Int,
    @SerializedName("birthdate") val birthdate: String?
)
