/*
 * Asks the view model to show information for the branch that is currently selected.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens

import com.galtevik.ezaby.feature.checkout.delivery.CheckoutDeliveryViewModel
import com.galtevik.ezaby.feature.checkout.delivery.screens.event.CheckoutDeliveryEvent

internal class ShowSelectedBranchInfoAction(private val viewModel: CheckoutDeliveryViewModel) :
    () -> Unit {
    override fun invoke() {
        // selectedBranch is read when the action runs, not when it is built, so later selection
        // changes are picked up.
        viewModel.onUiEvent(CheckoutDeliveryEvent.ShowBranchInfo(viewModel.uiState.selectedBranch))
    }
}
