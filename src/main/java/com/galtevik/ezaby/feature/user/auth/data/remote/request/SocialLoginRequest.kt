/*
 * Body for both social logins; each id defaults to null, so one can be given alone.
 */
package com.galtevik.ezaby.feature.user.auth.data.remote.request

import com.google.gson.annotations.SerializedName

data class SocialLoginRequest(
    @SerializedName("facebook_id") val facebookToken: String? = null,
    @SerializedName("google_id") val googleToken: String? = null,
    val email: String?,
    val name: String?
)
