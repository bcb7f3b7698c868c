/*
 * Immutable order-details screen state whose defaults are all idle: nothing loading, no order, no
 * error, no dialog shown.
 */
package com.galtevik.ezaby.feature.user.order.screens.details.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.user.order.domain.model.Order

data class OrderDetailsState(
    val screenLoading: Boolean = false,
    val isLoading: Boolean = false,
    val order: Order? = null,
    val apiError: APIError? = null,
    val reOrderBtnLoading: Boolean = false,
    val cancelOrderBtnLoading: Boolean = false,
    val reOrderStatus: Boolean? = false,
    val showSuccessReturnDialog: Boolean = false,
    val showBranchInfo: Branch? = null
)
