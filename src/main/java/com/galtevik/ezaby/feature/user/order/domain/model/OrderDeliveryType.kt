/*
 * Parcelable enum saying whether an order is delivered or picked up.
 */
package com.galtevik.ezaby.feature.user.order.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class OrderDeliveryType : Parcelable {
    DELIVERY,
    PICKUP
}
