/*
 * Forwards a checkout delivery-method change to the view model's delivery-cycle use case, after
 * logging the branch name.
 */
package com.galtevik.ezaby.feature.checkout.delivery

import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import timber.log.Timber

suspend fun CheckoutDeliveryViewModel.changeDeliveryMethod(
    branchAddress: Branch?,
    delivery: Boolean,
    customerLocation: Coordinate?,
) {
    Timber.v("branch name:%s", branchAddress?.name)
    // The use case takes the delivery flag first, then branch, then location, unlike this
    // function's parameter order.
    deliveryCycleUseCase.changeDeliveryCycle(delivery, branchAddress, customerLocation)
}
