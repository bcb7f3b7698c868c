/*
 * Pairs a delivery date with a delivery time slot that may be null.
 */
package com.galtevik.ezaby.feature.checkout.delivery.domain.model

import java.util.Date

data class DateDeliveryTime(
    val date: Date,
    val time: DeliveryTime?
)
