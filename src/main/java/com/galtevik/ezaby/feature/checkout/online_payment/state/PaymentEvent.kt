/*
 * Sealed root type for payment events, subclassable only within this package and module.
 */
package com.galtevik.ezaby.feature.checkout.online_payment.state

sealed class PaymentEvent
