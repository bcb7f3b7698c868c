/*
 * Holds an immutable snapshot of the screen, replaced by copy on each change. The defaults
 * preselect a country and a matching phoneCode, so Submit can validate before any country event
 * arrives.
 */
package com.galtevik.ezaby.feature.user.auth.ui.forget_password.state

import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.compose.ui.dropdown.Country
import com.galtevik.ezaby.core.network.APIError

/**
 * phoneCode's default follows the same comma-joined name and code format the ViewModel builds.
 */
data class ForgetPasswordState(
    val isLoading: Boolean = false,
    val apiError: APIError? = null,

    val countries: List<Country> = ArrayList(),
    val selectedCountry: Country? = Country(
        "+20",
        "EG",
        "🇪🇬",
        "^(\\+201|01|00201)[0-2,5]{1}[0-9]{8}"
    ),

    val phoneCode: String = "EG,+20",
    val phone: String = "",
    val phoneErrorState: ErrorState = ErrorState(),

    val foundUserSuccess: Boolean = false
)
