/*
 * Gson-mapped authentication response holding tokens and a user; every field is nullable, so a
 * response missing any key still deserializes with null there.
 */
package com.galtevik.ezaby.feature.user.auth.data.model

import com.galtevik.ezaby.feature.user.profile.data.model.UserDT
import com.google.gson.annotations.SerializedName

data class AuthTD(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("token_type") val tokenType: String?,
    @SerializedName("user") val user: UserDT?
)
