/*
 * Immutable snapshot of the order list screen: loading and refresh flags, fetched orders, any
 * APIError, and reorder success.
 */
package com.galtevik.ezaby.feature.user.order.screens.list.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.user.order.domain.model.Order

data class OrderListState(
    val isRefreshing: Boolean = false,
    val isLoading: Boolean = false,
    val orders: List<Order>? = null,
    val apiError: APIError? = null,
    val screenLoading: Boolean = false,
    val showReorderSuccess: Boolean = false
)
