/*
 * Defines every input the address form accepts, as text edits, Country, City, Area, Boolean or
 * Coordinate selections, and payload-free commands, so a handler can match them with an exhaustive
 * when.
 */
package com.galtevik.ezaby.feature.user.address.screens.create.status

import com.galtevik.ezaby.core.compose.ui.dropdown.Country
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.user.address.domain.model.Address
import com.galtevik.ezaby.feature.user.address.domain.model.Area
import com.galtevik.ezaby.feature.user.address.domain.model.City

/**
 * A new subclass added here breaks every exhaustive when over this type until that when handles
 * it.
 */
sealed class CreateAddressEvent () {
    data class TitleTypeChange(val data: String):CreateAddressEvent()
    data class StreetTypeChange(val data: String):CreateAddressEvent()
    data class BuildingTypeChange(val data: String):CreateAddressEvent()
    data class LandMarkTypeChange(val data: String):CreateAddressEvent()
    data class FloorTypeChange(val data: String):CreateAddressEvent()
    data class ApartmentTypeChange(val data: String):CreateAddressEvent()

    data class ExtraPhoneTypeChange(val data: String):CreateAddressEvent()
    /**
     * Each phone number is split into its text and a separately chosen Country.
     */
    data class ExtraPhoneCodeTypeChange(val data: Country):CreateAddressEvent()

    data class PhoneTypeChange(val data: String):CreateAddressEvent()

    data class PhoneCodeTypeChange(val data: Country):CreateAddressEvent()

    data class CityChange(val data: City):CreateAddressEvent()
    data class AreaChange(val data: Area):CreateAddressEvent()

    data class DefaultChange(val data: Boolean):CreateAddressEvent()

    data class UpdateCountries(val data : List<Country>):CreateAddressEvent()

    data class ChangeCoordinate(val data : Coordinate):CreateAddressEvent()
    /**
     * Unlike the phone-code events, this Country may be null, so receivers must handle its
     * absence.
     */
    data class SetDefaultCountries(val data : Country?):CreateAddressEvent()

    /**
     * Payload-free events are objects, so each is one shared instance.
     */
    object HideError:CreateAddressEvent()
    object FetchCities:CreateAddressEvent()
    object CreateAddress:CreateAddressEvent()
    data class EditAddress(val address: Address):CreateAddressEvent()

    object ResetAddress:CreateAddressEvent()
}
