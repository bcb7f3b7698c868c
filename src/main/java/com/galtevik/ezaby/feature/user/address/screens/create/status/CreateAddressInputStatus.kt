/*
 * Holds the whole state of an address create-or-update form as one immutable value. It covers the
 * typed text fields, the chosen city, area and coordinate, the list of cities, loading and success
 * flags, per-field validation errors and any API error.
 */
package com.galtevik.ezaby.feature.user.address.screens.create.status

import com.galtevik.ezaby.core.compose.ui.dropdown.Country
import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.user.address.domain.model.Address
import com.galtevik.ezaby.feature.user.address.domain.model.Area
import com.galtevik.ezaby.feature.user.address.domain.model.City

/**
 * Every property has a default, so a no-argument instance is a blank form, and the generated
 * copy() can produce updated states. Both phone fields start with the same Country, code "+20",
 * and its regex is anchored only at the start.
 */
data class CreateAddressInputStatus(
    val title: String = "",
    val phone: String = "",
    val extraPhone: String = "",
    val street: String = "",
    val building: String = "",
    val floor: String = "",
    val apartment: String = "",
    val landMark: String = "",
    val isDefault: Boolean = false,
    val selectedCity: City? = null,
    val selectedArea: Area? = null,
    val coordinate: Coordinate? = null,
    val cites: List<City>? = null,
    val isLoading: Boolean = false,
    val inputErrorState: CreateAddressErrorState = CreateAddressErrorState(),
    val apiError: APIError? = null,
    val address: Address? = null,
    val createOrUpdateSuccess: Boolean = false,
    val countries: List<Country> = mutableListOf(),
    val phoneCountry: Country? = Country(
        code = "+20",
        name = "EG",
        icon = "\uD83C\uDDEA\uD83C\uDDEC",
        regex = "^(\\+201|01|00201)[0-2,5]{1}[0-9]{8}"
    ),
    val extraPhoneCountry: Country? = Country(
        code = "+20",
        name = "EG",
        icon = "\uD83C\uDDEA\uD83C\uDDEC",
        regex = "^(\\+201|01|00201)[0-2,5]{1}[0-9]{8}"
    ),
    val details: String = ""
)
