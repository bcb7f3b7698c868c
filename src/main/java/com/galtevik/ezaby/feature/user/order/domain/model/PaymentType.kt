/*
 * Payment methods an order can use, each paired with its wire code. The declaration order does not
 * follow the codes; VISA_ONLINE comes first but its code is 3, so callers must send value, not
 * ordinal.
 */
package com.galtevik.ezaby.feature.user.order.domain.model

/**
 * value is the wire code sent as "paymentType" (same codes as PaymentTypeDT).
 */
enum class PaymentType(val value: Int) {
    VISA_ONLINE(3),
    CASH_ON_DELIVERY(1),
    VISA_ON_DELIVERY(2)
}
