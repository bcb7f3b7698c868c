/*
 * A zero-argument callback that hands its captured order to seeDetails, binding one order to each
 * handler.
 */
package com.galtevik.ezaby.core.compose.ui.order

import com.galtevik.ezaby.feature.user.order.domain.model.Order

internal class OrderItemListDetailsAction(
    private val seeDetails: (Order) -> Unit,
    private val order: Order,
) : () -> Unit {
    override fun invoke() {
        seeDetails(order)
    }
}
