/*
 * Fits a Boolean visibility callback, but whatever value arrives, each call sends a ShowBranchInfo
 * event holding null instead of a branch.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens

import com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel
import com.galtevik.ezaby.feature.checkout.delivery.screens.event.CheckoutDeliveryEvent

internal class ShowBranchInfoToggleAction(private val viewModel: CheckoutDeliveryViewModel) :
    (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        viewModel.onUiEvent(CheckoutDeliveryEvent.ShowBranchInfo(null))
    }
}
