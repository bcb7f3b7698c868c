/*
 * A zero-argument callback that calls the held view model's getAddress each time it runs.
 */
package com.galtevik.ezaby.feature.checkout.delivery

class GetAddressReference(private val receiver: CheckoutDeliveryViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.getAddress()
    }
}
