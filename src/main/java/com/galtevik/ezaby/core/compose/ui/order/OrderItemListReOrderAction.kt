/*
 * A zero-argument callback that hands its captured order to reOrder, binding one order to each
 * handler.
 */
package com.galtevik.ezaby.core.compose.ui.order

import com.galtevik.ezaby.feature.user.order.domain.model.Order

internal class OrderItemListReOrderAction(
    private val reOrder: (Order) -> Unit,
    private val order: Order,
) :
    () -> Unit {
    override fun invoke() {
        reOrder(order)
    }
}
