/*
 * Groups one ErrorState for each field of the address form into a single immutable value.
 */
package com.galtevik.ezaby.feature.user.address.screens.create.status

import com.galtevik.ezaby.core.compose.state.ErrorState

/**
 * Every field defaults to a new ErrorState(), so a no-argument instance needs no inputs, and the
 * generated copy() can replace one field's state while keeping the rest.
 */
data class CreateAddressErrorState(
    val titleErrorState: ErrorState = ErrorState(),
    val phoneErrorState: ErrorState = ErrorState(),
    val extraPhoneErrorState: ErrorState = ErrorState(),
    val streetErrorState: ErrorState = ErrorState(),
    val buildingErrorState: ErrorState = ErrorState(),
    val floorErrorState: ErrorState = ErrorState(),
    val apartmentErrorState: ErrorState = ErrorState(),
    val cityErrorState: ErrorState = ErrorState(),
    val areaErrorState: ErrorState = ErrorState(),
    val locationErrorState: ErrorState = ErrorState(),
)
