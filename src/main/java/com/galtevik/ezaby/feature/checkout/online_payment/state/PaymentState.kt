/*
 * Holds the state of the online payment screen as an immutable value: every field has a default,
 * so PaymentState() is the idle state, and copy() makes each change.
 */
package com.galtevik.ezaby.feature.checkout.online_payment.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.user.order.domain.model.Order

data class PaymentState(
    val isLoading: Boolean = false,
    val apiError: APIError? = null,
    val order: Order? = null,
    val moveToHome: Boolean = false,
    val showCancelAlert: Boolean = false,
)
