/*
 * Server payment method codes; Gson reads each constant from its string code, also kept as value.
 */
package com.galtevik.ezaby.feature.user.order.data.model

import com.google.gson.annotations.SerializedName

enum class PaymentTypeDT(val value: Int) {
    @SerializedName("3")
    VISA_ONLINE(3),

    @SerializedName("1")
    CASH_ON_DELIVERY(1),

    @SerializedName("2")
    VISA_ON_DELIVERY(2)
}
