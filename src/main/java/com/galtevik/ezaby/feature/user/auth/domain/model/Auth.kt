/*
 * Tokens and user returned by auth calls; every field is nullable.
 */
package com.galtevik.ezaby.feature.user.auth.domain.model

import com.galtevik.ezaby.feature.user.profile.domain.model.User

data class Auth(
    val accessToken: String?,
    val refreshToken: String?,
    val tokenType: String?,
    val user: User?
)
