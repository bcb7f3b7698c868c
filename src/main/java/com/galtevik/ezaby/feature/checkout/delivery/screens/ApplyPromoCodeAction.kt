/*
 * Adapts a String callback to the view model's event stream: each code passed in is wrapped in an
 * ApplyPromoCode event and handed to onUiEvent.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens

import com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel
import com.galtevik.ezaby.feature.checkout.delivery.screens.event.CheckoutDeliveryEvent

internal class ApplyPromoCodeAction(private val viewModel: CheckoutDeliveryViewModel) :
    (String) -> Unit {
    override fun invoke(code: String) {
        viewModel.onUiEvent(CheckoutDeliveryEvent.ApplyPromoCode(code))
    }
}
