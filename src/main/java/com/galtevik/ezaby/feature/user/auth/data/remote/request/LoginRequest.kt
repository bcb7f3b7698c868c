package com.galtevik.ezaby.feature.user.auth.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Body for login. The username is either an e-mail or a phone in "EG,+20,<phone>" form.
 */
data class LoginRequest(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
)
