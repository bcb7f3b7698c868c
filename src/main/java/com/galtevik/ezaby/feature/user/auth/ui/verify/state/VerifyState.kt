/*
 * Immutable snapshot of the verification screen: loading and API error, the phone and code,
 * whether verify is enabled, a timer starting at 30, and navigation and edit-phone flags.
 */
package com.galtevik.ezaby.feature.user.auth.ui.verify.state

import com.galtevik.ezaby.core.network.APIError

data class VerifyState(
    val isLoading: Boolean = false,
    val apiError: APIError? = null,
    val code: String? = null,
    val phone: String? = null,
    val verifyCode: String? = null,
    val enableVerify: Boolean = false,
    val timer: Int = 30,
    val moveToHome: Boolean = false,
    val moveToChangePassword: Boolean = false,
    val showEditPhoneView: Boolean = false
)
