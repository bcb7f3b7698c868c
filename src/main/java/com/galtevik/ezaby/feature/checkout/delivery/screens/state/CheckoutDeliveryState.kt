/*
 * Holds the delivery checkout screen state in one immutable data class. Its defaults give the
 * starting screen: delivery on, nothing selected or loading, and no dialog shown.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens.state

import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.CartSummary
import com.galtevik.ezaby.feature.user.order.domain.model.Order
import com.galtevik.ezaby.feature.user.order.domain.model.PaymentType

/**
 * All properties are val, so each update builds a new instance, for example with the generated
 * copy; nullable fields stay null until set.
 */
data class CheckoutDeliveryState(
    val isPrescription: Boolean = false,
    val isDelivery: Boolean = true,
    val selectedBranch: Branch? = null,
    val apiError: APIError? = null,
    val confirmCallCheck: Boolean = false,
    val note: String = "",
    val selectedPayment: PaymentType? = null,
    val cartSummary: CartSummary? = null,
    val branches: List<Branch>? = null,
    val isLoading: Boolean = false,
    val order: Order? = null,
    val showChangeBranchDialog: Boolean = false,
    val paymentError: ErrorState = ErrorState(),
    val showBranchInfo: Branch? = null
)
