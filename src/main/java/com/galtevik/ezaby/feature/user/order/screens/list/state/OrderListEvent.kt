/*
 * Sealed set of order list screen actions; only ReorderAction carries data, the Order to reorder.
 */
package com.galtevik.ezaby.feature.user.order.screens.list.state

import com.galtevik.ezaby.feature.user.order.domain.model.Order

sealed class OrderListEvent {
    object LoadOrders : OrderListEvent()
    data class ReorderAction(val order: Order) : OrderListEvent()
    object RefreshOrderView : OrderListEvent()
    object DismissToast : OrderListEvent()
}
