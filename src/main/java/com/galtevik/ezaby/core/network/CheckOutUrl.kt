/*
 * Relative endpoint paths for checkout: the promo code check, order placement, shipping fees,
 * delivery times and prescription upload.
 */
package com.galtevik.ezaby.core.network

internal object CheckOutUrl {

    const val checkPromoCode = "order/promoCode"
    const val placeOrder = "order/checkout"
    const val shippingFees = "order/get-fees"
    const val deliveryTimes = "company/deliverytime"
    const val submitPrescription = "order/prescriptionCloud"

}
