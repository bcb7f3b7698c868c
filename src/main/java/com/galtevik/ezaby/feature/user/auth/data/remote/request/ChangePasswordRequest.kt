/*
 * JSON body carrying a phone and password for the createPassword call.
 */
package com.galtevik.ezaby.feature.user.auth.data.remote.request

data class ChangePasswordRequest(
    val phone: String,
    val password: String,
)
