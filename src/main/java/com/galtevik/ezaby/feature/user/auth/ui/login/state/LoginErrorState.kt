/*
 * Groups one ErrorState for each login input (email, phone and password), and each one defaults to
 * a new ErrorState().
 */
package com.galtevik.ezaby.feature.user.auth.ui.login.state

import com.galtevik.ezaby.core.compose.state.ErrorState

data class LoginErrorState constructor(
    val emailErrorState: ErrorState = ErrorState(),
    val phoneErrorState: ErrorState = ErrorState(),
    val passwordErrorState: ErrorState = ErrorState(),
)
