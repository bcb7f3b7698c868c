/*
 * Holds the delivery address state in one immutable data class, starting with no addresses, no
 * selection, no fees and nothing loading.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens.state

import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.user.address.domain.model.Address

/**
 * Nullable fields default to null until set.
 */
data class DeliveryAddressState(
    val address: List<Address>? = null,
    val selectedAddress: Address? = null,
    val deliveryFees: Double? = null,
    val isLocationLoading: Boolean = false,
    val apiError: APIError? = null,
    val showSelectAddressView: Boolean = false,
    val error: ErrorState = ErrorState()
)
