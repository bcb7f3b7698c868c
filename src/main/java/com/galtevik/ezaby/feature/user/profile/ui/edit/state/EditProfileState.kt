/*
 * Immutable snapshot of the profile edit screen: form values, per-field error states, loading and
 * success flags, and any API error, with defaults describing an empty idle form.
 */
package com.galtevik.ezaby.feature.user.profile.ui.edit.state

import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.user.profile.domain.model.GenderType

/**
 * Gender defaults to null, so a fresh form holds no selection rather than a preset GenderType.
 */
data class EditProfileState(
    val isLoading: Boolean = false,
    val updateSuccess: Boolean = false,
    val apiError: APIError? = null,

    val name: String = "",
    val email: String = "",
    val gender: GenderType? = null,
    val birthdate: String = "",

    val nameErrorState: ErrorState = ErrorState(),
    val emailErrorState: ErrorState = ErrorState(),
    val genderErrorState: ErrorState = ErrorState(),
    val birthdateErrorState: ErrorState = ErrorState(),
)
