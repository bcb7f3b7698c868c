/*
 * Gson model of an order: its id, creation date, delivery date, delivery time slot, status groups
 * and current status step.
 */
package com.galtevik.ezaby.feature.user.order.data.model

import com.galtevik.ezaby.feature.checkout.delivery.data.model.DeliveryTimeDT
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The steps list may be null. The separate currentStep is used by the mapper only for its id.
 */
data class HomeOrderDT(
    @SerializedName("id")
    val id: Int,
    @SerializedName("created_at")
    val createAt: Date? = null,
    @SerializedName("delivery_date")
    val deliveryDate: String,
    @SerializedName("delivery_time")
    val deliveryTime: DeliveryTimeDT,
    @SerializedName("status_groups")
    val steps: List<OrderStepDT>?,
    @SerializedName("status_step")
    val currentStep: OrderStepDT,
)
