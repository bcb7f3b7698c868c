/*
 * Gson reads and writes the delivery type as the strings "0" and "1".
 */
package com.galtevik.ezaby.feature.user.order.data.model

import com.google.gson.annotations.SerializedName

enum class DeliveryTypeDT {
    @SerializedName("0")
    DELIVERY,

    @SerializedName("1")
    PICKUP,
}
