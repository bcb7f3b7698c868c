/*
 * Immutable snapshot of the change-password screen: the three typed fields, each field's error,
 * the loading flag, the current API error (null when none) and the success flag.
 */
package com.galtevik.ezaby.feature.user.profile.ui.edit.password.state

import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.network.APIError

data class ChangePasswordState(
   val oldPassword: String = "",
   val password: String = "",
   val confirmPassword: String = "",
   val oldPasswordErrorState: ErrorState = ErrorState(),
   val passwordErrorState: ErrorState = ErrorState(),
   val confirmPasswordErrorState: ErrorState = ErrorState(),
   val isLoading: Boolean = false,
   val apiError: APIError? = null,
   val passwordChangesSuccess: Boolean = false
)
