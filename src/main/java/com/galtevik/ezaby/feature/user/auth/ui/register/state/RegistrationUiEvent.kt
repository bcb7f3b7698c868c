/*
 * Models each user action on the registration screen as an event value: field edits carry the new
 * value in data, and actions without a payload are singleton objects.
 */
package com.galtevik.ezaby.feature.user.auth.ui.register.state

import com.galtevik.ezaby.core.compose.ui.dropdown.Country
import com.galtevik.ezaby.core.compose.ui.dropdown.OptionElement

/**
 * Being sealed, all subtypes are declared here, so a when over an event can be exhaustive without
 * an else branch.
 */
sealed class RegistrationUiEvent {
    data class FirstNameTypeChange(val data: String) : RegistrationUiEvent()
    data class LastNameTypeChange(val data: String) : RegistrationUiEvent()
    data class EmailTypeChange(val data: String) : RegistrationUiEvent()
    data class PhoneTypeChange(val data: String) : RegistrationUiEvent()
    data class PhoneCodeTypeChange(val data: Country) : RegistrationUiEvent()
    data class BirthdateTypeChange(val data: String) : RegistrationUiEvent()
    data class GenderChange(val data: OptionElement) : RegistrationUiEvent()
    data class PasswordTypeChange(val data: String) : RegistrationUiEvent()
    data class ConfirmPasswordTypeChange(val data: String) : RegistrationUiEvent()
    data class AcceptTermsTypeChange(val data: Boolean) : RegistrationUiEvent()
    /**
     * The country is nullable, so this event may carry no default.
     */
    data class SetDefaultCountries(val data: Country?) : RegistrationUiEvent()
    data class UpdateCountries(val data: List<Country>) : RegistrationUiEvent()

    object DismissErrorApi : RegistrationUiEvent()
    object SubmitClicked : RegistrationUiEvent()
}
