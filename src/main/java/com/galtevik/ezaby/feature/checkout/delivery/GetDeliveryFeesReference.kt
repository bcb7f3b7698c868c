/*
 * A zero-argument callback that calls the held view model's getDeliveryFees each time it runs.
 */
package com.galtevik.ezaby.feature.checkout.delivery

class GetDeliveryFeesReference(private val receiver: CheckoutDeliveryViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.getDeliveryFees()
    }
}
