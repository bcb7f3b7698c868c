/*
 * Relative endpoint paths for order history, details, cancelling, returning, reordering,
 * prescriptions and payment changes; the caller fills each {id} segment.
 */
package com.galtevik.ezaby.core.network

internal object OrderApiUrl {
    const val cancelReasonUrl = "order/cancelreason"
    const val reorderUrl = "order/reOrder"
    const val cancelOrderUrl = "order/cancel"
    const val returnUrl = "order/return"
    const val allOrdersUrl = "order/All"
    const val currentOrderProgress = "order/get_current"
    const val orderUrl = "order/orderDetails/{id}"
    const val prescriptionsUrl = "order/my_prescription"
    const val changePaymentStatus = "order/change-payment-status"
    /**
     * The {id} sits in the middle of the path, so replacing it must keep the trailing
     * change-payment-type segment, as in order/12/change-payment-type.
     */
    const val changePayment = "order/{id}/change-payment-type"

}
