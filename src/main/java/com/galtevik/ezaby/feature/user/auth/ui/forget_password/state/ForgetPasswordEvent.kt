/*
 * Lists every event the ViewModel's when handles. Data events carry the new value, and objects are
 * plain commands. SetDefaultCountries alone accepts a null Country.
 */
package com.galtevik.ezaby.feature.user.auth.ui.forget_password.state

import com.galtevik.ezaby.core.compose.ui.dropdown.Country

sealed class ForgetPasswordEvent {
    data class PhoneCodeTypeChange(val data: Country) : ForgetPasswordEvent()
    data class PhoneTypeChange(val data: String) : ForgetPasswordEvent()
    data class UpdateCountries(val data: List<Country>) : ForgetPasswordEvent()
    data class SetDefaultCountries(val data: Country?) : ForgetPasswordEvent()
    object Submit : ForgetPasswordEvent()
    object DismissError : ForgetPasswordEvent()
    object ClearNavigation : ForgetPasswordEvent()
}
