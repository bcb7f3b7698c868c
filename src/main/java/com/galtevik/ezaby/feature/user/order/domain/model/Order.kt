/*
 * Holds one order as a Parcelable value, so it can be passed in a Bundle. It groups schedule,
 * payment, summary, action flags, delivery choice and steps. Two derived values read the steps.
 */
package com.galtevik.ezaby.feature.user.order.domain.model

import android.os.Parcelable
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile
import kotlinx.parcelize.Parcelize

@Parcelize
data class Order(
    val id: Int,
    val deliverDay: String,
    val deliverTime: String,
    val orderType: OrderType,
    val payment: Payment,
    val summary: OrderSummary,
    val action: OrderAction,
    val item: List<OrderItem>? = null,
    val deliveryType: OrderDeliveryType,
    val branch: Branch?,
    val address: OrderAddress?,
    val steps: List<OrderStep>,
    val isCanceled: Boolean = false,
    val prescription: List<String>? = null,
    val approval: List<String>? = null,
    val insuranceProfile: InsuranceProfile? = null
) : Parcelable {

    /**
     * This is the share of steps with COMPLETE status, e.g. 2 of 4 complete gives 0.5, and an
     * empty list gives NaN.
     */
    val progress: Float
        get() {
            val completeSteps = steps.filter { it.status == StepStatue.COMPLETE }
            return (completeSteps.size.toFloat() / steps.size)
        }

    /**
     * This is the name of the last COMPLETE step in list order, or an empty string if none is
     * complete.
     */
    val stepName: String
        get() = steps.lastOrNull { it.status == StepStatue.COMPLETE }?.name.orEmpty()
}
