/*
 * Maps each server payment type to the same-named domain PaymentType; the exhaustive when won't
 * compile if a new constant lacks a branch.
 */
package com.galtevik.ezaby.feature.user.order.data.model

import com.galtevik.ezaby.feature.user.order.domain.model.PaymentType

fun PaymentTypeDT.convertToPaymentType(): PaymentType {
    return when (this) {
        PaymentTypeDT.VISA_ONLINE -> PaymentType.VISA_ONLINE
        PaymentTypeDT.CASH_ON_DELIVERY -> PaymentType.CASH_ON_DELIVERY
        PaymentTypeDT.VISA_ON_DELIVERY -> PaymentType.VISA_ON_DELIVERY
    }
}
