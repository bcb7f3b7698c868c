/*
 * Closed set of checkout address events; being sealed, a when over them can cover every case
 * without an else.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens.event

import com.galtevik.ezaby.feature.user.address.domain.model.Address

sealed class CheckoutAddressEvents {
    object FetchUserAddress : CheckoutAddressEvents()

    data class ShowSelectAddressSheet(val show: Boolean) : CheckoutAddressEvents()

    data class ChangeDeliveryAddress(val address: Address) : CheckoutAddressEvents()
}
