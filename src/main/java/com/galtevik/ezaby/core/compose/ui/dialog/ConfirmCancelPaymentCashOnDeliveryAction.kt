/*
 * Adapts the PaymentType callback into a Function0 that always passes PaymentType.CASH_ON_DELIVERY
 * when it is invoked.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

import com.galtevik.ezaby.feature.user.order.domain.model.PaymentType

internal class ConfirmCancelPaymentCashOnDeliveryAction(
    private val action: (data: PaymentType) -> Unit,
) : Function0<Unit> {
    override fun invoke() = action(PaymentType.CASH_ON_DELIVERY)
}
