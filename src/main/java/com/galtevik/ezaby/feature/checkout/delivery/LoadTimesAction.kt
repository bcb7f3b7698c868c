/*
 * A callback that, when invoked, loads the view model's times for the date it captured at
 * construction.
 */
package com.galtevik.ezaby.feature.checkout.delivery

import java.util.Date

class LoadTimesAction(
    private val viewModel: CheckoutDeliveryViewModel,
    private val date: Date,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadTimes(date)
    }
}
