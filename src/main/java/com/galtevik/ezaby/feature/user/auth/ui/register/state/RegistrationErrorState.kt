/*
 * Keeps one ErrorState for each registration form field, so every input can carry its own
 * validation result apart from the others.
 */
package com.galtevik.ezaby.feature.user.auth.ui.register.state

import com.galtevik.ezaby.core.compose.state.ErrorState

/**
 * Every field defaults to ErrorState(), so RegistrationErrorState() takes no arguments and copy()
 * can change one field's error while keeping the rest.
 */
data class RegistrationErrorState(
    val firstNameErrorState: ErrorState = ErrorState(),
    val lastNameErrorState: ErrorState = ErrorState(),
    val emailErrorState: ErrorState = ErrorState(),
    val phoneErrorState: ErrorState = ErrorState(),
    val genderErrorState: ErrorState = ErrorState(),
    val birthdateErrorState: ErrorState = ErrorState(),
    val passwordErrorState: ErrorState = ErrorState(),
    val confirmPasswordErrorState: ErrorState = ErrorState(),
    val acceptTermsErrorState: ErrorState = ErrorState()
)
