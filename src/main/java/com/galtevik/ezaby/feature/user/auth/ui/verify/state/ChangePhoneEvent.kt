/*
 * Events for the phone-change form: loading or defaulting the country list, editing the number,
 * picking a dial code, and submitting with the ChangePhone object, which carries no data.
 */
package com.galtevik.ezaby.feature.user.auth.ui.verify.state

import com.galtevik.ezaby.core.compose.ui.dropdown.Country

sealed class ChangePhoneEvent {
    data class UpdateCountries(val data: List<Country>) : ChangePhoneEvent()
    data class SetDefaultCountries(val data: Country?) : ChangePhoneEvent()
    data class PhoneTypeChange(val data: String) : ChangePhoneEvent()
    data class PhoneCodeTypeChange(val data: Country) : ChangePhoneEvent()
    object ChangePhone : ChangePhoneEvent()
}
