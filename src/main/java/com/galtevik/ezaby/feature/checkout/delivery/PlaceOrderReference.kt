/*
 * A zero-argument callback that calls the held view model's placeOrder each time it runs.
 */
package com.galtevik.ezaby.feature.checkout.delivery

class PlaceOrderReference(private val receiver: CheckoutDeliveryViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.placeOrder()
    }
}
