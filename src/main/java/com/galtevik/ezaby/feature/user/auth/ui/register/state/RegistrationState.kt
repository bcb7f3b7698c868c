/*
 * Holds the registration screen as one snapshot: the field inputs, their errors in
 * RegistrationErrorState, the countries for phone entry, and flags for loading, API failure and
 * submission.
 */
package com.galtevik.ezaby.feature.user.auth.ui.register.state

import com.galtevik.ezaby.core.compose.ui.dropdown.Country
import com.galtevik.ezaby.core.compose.ui.dropdown.OptionElement
import com.galtevik.ezaby.core.network.APIError

/**
 * Changes go through copy(). phoneCode starts as the country code and dial code joined by a comma,
 * which matches the preselected Country's "EG" and "+20". defaultCountry starts null.
 */
data class RegistrationState(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val phoneCode: String = "EG,+20",
    val phone: String = "",
    val gender: OptionElement? = null,
    val birthdate: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val acceptTerms: Boolean = false,
    val errorState: RegistrationErrorState = RegistrationErrorState(),
    val countries: MutableList<Country> = mutableListOf(),
    // Egypt is preselected, with its mobile number pattern
    val selectedCountry: Country? = Country(
        "+20",
        "EG",
        "\uD83C\uDDEA\uD83C\uDDEC",
        "^(\\+201|01|00201)[0-2,5]{1}[0-9]{8}"
    ),
    val defaultCountry: Country? = null,
    val isLoading: Boolean = false,
    val apiError: APIError? = null,
    val canSubmit: Boolean = false
)
