/*
 * Holds one order as Gson reads it from JSON, matching each field to the key in its SerializedName
 * annotation rather than to the Kotlin property name. The order nests branch, delivery-time and
 * insurance-profile models from other packages, plus address, payment, type, step and item models
 * from this package.
 */
package com.galtevik.ezaby.feature.user.order.data.model

import com.galtevik.ezaby.feature.app.branch.data.model.BranchDT
import com.galtevik.ezaby.feature.checkout.delivery.data.model.DeliveryTimeDT
import com.galtevik.ezaby.feature.user.insurance.data.model.InsuranceProfileDT
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A property can be renamed freely, but editing an annotation string breaks the match with the
 * incoming key; for example, status_groups fills steps and orderitems fills items. Nullable types
 * mark values that may be absent, while youSave, currentStep and deliveryTime are declared
 * non-null.
 */
data class OrderDT(
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: DeliveryTypeDT,
    @SerializedName("address")
    val address: OrderAddressDT?,
    @SerializedName("branch")
    val branch: BranchDT?,
    @SerializedName("status_groups")
    val steps: List<OrderStepDT>?,
    @SerializedName("status_step")
    val currentStep: OrderStepDT,
    @SerializedName("delivery_date")
    val deliveryDate: String,
    @SerializedName("delivery_time")
    val deliveryTime: DeliveryTimeDT,
    @SerializedName("payment_method")
    val paymentMethod: PaymentTypeDT?,
    @SerializedName("payment_status")
    val paymentStatus: Boolean = false,
    @SerializedName("cancel")
    val cancel: Boolean = false,
    @SerializedName("re-order")
    val reOrder: Boolean = false,
    @SerializedName("is_return")
    val reTurn: Boolean = false,
    @SerializedName("is_cancel")
    val isCancel: Boolean = false,
    @SerializedName("delivery_fee")
    val deliveryFee: Double?,
    @SerializedName("promo_code")
    val promoCode: Double?,
    @SerializedName("sub_total")
    val subTotal: Double?,
    @SerializedName("total")
    val total: Double?,
    @SerializedName("you_save")
    val youSave: Double,
    @SerializedName("prescription")
    val prescription: List<String>?,
    @SerializedName("approval")
    val approval: List<String>?,
    @SerializedName("insuranceProfile")
    val insuranceProfile: InsuranceProfileDT?,
    @SerializedName("orderitems")
    val items: List<OrderItemDT>?,
    @SerializedName("created_at")
    val createAt: Date? = null
)
