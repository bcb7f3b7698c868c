/*
 * Form state for editing a phone number, preset to the Egypt "+20" entry. phoneCode stores the
 * country and dial code joined by a comma.
 */
package com.galtevik.ezaby.feature.user.auth.ui.verify.state

import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.compose.ui.dropdown.Country

data class EditPhoneState(
    val countries: MutableList<Country> = mutableListOf(),
    val selectedCountry: Country? = Country("+20", "EG", "🇪🇬", "^(\\+201|01|00201)[0-2,5]{1}[0-9]{8}"),
    val phoneCode: String = "EG,+20",
    val phone: String = "",
    val phoneErrorState: ErrorState = ErrorState(),
)
