/*
 * Body for the register call; email and gender are the only nullable fields, so name, phone,
 * password and birthdate are required.
 */
package com.galtevik.ezaby.feature.user.auth.data.remote.request

import com.google.gson.annotations.SerializedName

data class RegistrationRequest(
    @SerializedName("name") val name: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("email") val email: String?,
    @SerializedName("password") val password: String,
    @SerializedName("gender") val gender: Int?,
    @SerializedName("birthdate") val birthdate: String
)
