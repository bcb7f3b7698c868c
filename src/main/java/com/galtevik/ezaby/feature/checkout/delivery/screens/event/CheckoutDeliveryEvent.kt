/*
 * Lists every event the checkout delivery screen can send as one closed set: the objects are
 * signals with no data, and the data classes carry the values each action needs. Because the class
 * is sealed, a when over it can cover every case without an else branch.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens.event

import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.DeliveryTime
import com.galtevik.ezaby.feature.user.order.domain.model.PaymentType
import java.util.Date

sealed class CheckoutDeliveryEvent {
    data class ApplyPromoCode(val data: String) : CheckoutDeliveryEvent()
    /**
     * Branch and coordinate default to null, so a type change can be sent with only the flag.
     */
    data class ChangeDeliveryType(
        val isDelivery: Boolean,
        val branch: Branch? = null,
        val coordinate: Coordinate? = null,
    ) : CheckoutDeliveryEvent()


    object GetCurrentBranch : CheckoutDeliveryEvent()
    data class ConfirmCallChange(val require: Boolean) : CheckoutDeliveryEvent()
    data class NoteTypeChange(val note: String) : CheckoutDeliveryEvent()
    data class PaymentTypeChange(val paymentType: PaymentType) : CheckoutDeliveryEvent()
    data class LoadDeliveryTimes(val date: Date) : CheckoutDeliveryEvent()
    data class UpdateDeliveryTime(val date: Date, val time: DeliveryTime) : CheckoutDeliveryEvent()
    data class ShowDeliveryDateTimeSheet(val show: Boolean) : CheckoutDeliveryEvent()
    /**
     * Calling UpdateSummary() with no argument sends isPrescription as false.
     */
    data class UpdateSummary(val isPrescription: Boolean = false) : CheckoutDeliveryEvent()
    data class ShowBranchInfo(val branch: Branch?) : CheckoutDeliveryEvent()
    object DismissPromoCodeError : CheckoutDeliveryEvent()
    object DismissChangeBranchDialog : CheckoutDeliveryEvent()
    object PlaceOrder : CheckoutDeliveryEvent()
    /**
     * iId and approval may be null, but prescription is always a non-null list, though it can be
     * empty.
     */
    data class PlacePrescriptionOrder(
        val iId: Int?,
        val prescription: List<String>,
        val approval: List<String>?
    ) : CheckoutDeliveryEvent()

}
