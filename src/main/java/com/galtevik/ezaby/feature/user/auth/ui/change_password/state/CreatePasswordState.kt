/*
 * Immutable snapshot of the create-password screen that the ViewModel replaces with copies; the
 * defaults give empty fields, no errors, not loading and no success.
 */
package com.galtevik.ezaby.feature.user.auth.ui.change_password.state

import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.network.APIError

data class CreatePasswordState(
    val phone: String = "",
    val password: String = "",
    val confirmPassword: String = "",

    val passwordErrorState: ErrorState = ErrorState(),
    val confirmPasswordErrorState: ErrorState = ErrorState(),

    val isLoading: Boolean = false,
    val apiError: APIError? = null,

    val passwordChangesSuccess: Boolean = false
)
