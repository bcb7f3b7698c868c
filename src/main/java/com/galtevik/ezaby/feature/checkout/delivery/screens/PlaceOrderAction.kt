/*
 * Each call sends the view model a PlaceOrder event, which is a plain object, so the event itself
 * carries no order details.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens

import com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel
import com.galtevik.ezaby.feature.checkout.delivery.screens.event.CheckoutDeliveryEvent

internal class PlaceOrderAction(private val viewModel: CheckoutDeliveryViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onUiEvent(CheckoutDeliveryEvent.PlaceOrder)
    }
}
