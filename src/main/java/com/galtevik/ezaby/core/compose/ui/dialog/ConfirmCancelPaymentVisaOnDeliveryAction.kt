/*
 * Adapts the PaymentType callback into a Function0 that always passes PaymentType.VISA_ON_DELIVERY
 * when it is invoked.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

import com.galtevik.ezaby.feature.user.order.domain.model.PaymentType

internal class ConfirmCancelPaymentVisaOnDeliveryAction(
    private val action: (data: PaymentType) -> Unit,
) : Function0<Unit> {
    override fun invoke() = action(PaymentType.VISA_ON_DELIVERY)
}
