/*
 * Turns raw order steps into domain OrderStep values, marking each step complete, current, pending
 * or canceled by comparing its id with a given step id.
 */
package com.galtevik.ezaby.feature.user.order.data.model

import com.galtevik.ezaby.feature.user.order.domain.model.OrderStep
import com.galtevik.ezaby.feature.user.order.domain.model.StepStatue
import com.google.gson.annotations.SerializedName

data class OrderStepDT(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)

/**
 * Ids up to cId are complete, and cId + 1 is current. For example, with cId 3, steps 1 to 3 are
 * complete, step 4 is current and step 5 is pending.
 */
fun OrderStepDT.convertToOrderStep(cId: Int): OrderStep {
    return OrderStep(
        id,
        name,
        when {
            id == cId -> StepStatue.COMPLETE
            id == (cId + 1) -> StepStatue.CURRENT
            id < cId -> StepStatue.COMPLETE
            else -> StepStatue.PENDING
        },
        null,
        false
    )
}

/**
 * Uses the same split for a canceled order. With cId 3, steps 1 to 3 are complete and step 4
 * onward is canceled.
 */
fun OrderStepDT.convertToOrderStepCancel(cId: Int): OrderStep {
    return OrderStep(
        id,
        name,
        when {
            id == cId -> StepStatue.COMPLETE
            id == (cId + 1) -> StepStatue.CANCELED
            id < cId -> StepStatue.COMPLETE
            else -> StepStatue.CANCELED
        },
        null,
        false
    )
}
