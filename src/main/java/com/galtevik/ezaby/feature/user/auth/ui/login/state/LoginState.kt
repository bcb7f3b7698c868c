/*
 * Holds the login screen's values: the entered credentials, the phone country choice and country
 * list, per-field errors, a loading flag, and the resulting API error or user.
 */
package com.galtevik.ezaby.feature.user.auth.ui.login.state

import com.galtevik.ezaby.core.compose.ui.dropdown.Country
import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.user.profile.domain.model.User

/**
 * Every field has a default, so LoginState() is the starting state. In it, phoneCode "EG,+20"
 * matches the preselected country's region and dialing code, and defaultCountry stays null.
 */
data class LoginState constructor(
    val loginType: Int = 0,

    val email: String = "",
    val password: String = "",

    val phoneCode: String = "EG,+20",
    val phone: String = "",

    val countries: List<Country> = ArrayList(),
    // Egypt, with its mobile number pattern
    val selectedCountry: Country? = Country(
        "+20",
        "EG",
        "\uD83C\uDDEA\uD83C\uDDEC",
        "^(\\+201|01|00201)[0-2,5]{1}[0-9]{8}",
    ),
    val defaultCountry: Country? = null,
    val errorState: LoginErrorState = LoginErrorState(),
    val isLoading: Boolean = false,
    val apiError: APIError? = null,
    val user: User? = null,
)
