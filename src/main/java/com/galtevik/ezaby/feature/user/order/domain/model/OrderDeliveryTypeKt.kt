/*
 * Maps each delivery type to its order-details string resource; JvmName sets the generated class
 * name.
 */
@file:JvmName("OrderDeliveryTypeKt")

package com.galtevik.ezaby.feature.user.order.domain.model

import com.galtevik.ezaby.R

fun OrderDeliveryType.getMessageRes(): Int {
    // The when has no else branch, so a new enum value will not compile until it is mapped here.
    return when (this) {
        OrderDeliveryType.PICKUP -> R.string.order_details_screen_pickup_type
        OrderDeliveryType.DELIVERY -> R.string.order_details_screen_delivery_type
    }
}
