/*
 * Holds a store id and a date for looking up delivery times.
 */
package com.galtevik.ezaby.feature.checkout.delivery.data.remote.request

import java.util.Date

data class DeliveryTimeRequest(
    val storeId: Int,
    val date: Date
)
