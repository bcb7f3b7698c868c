/*
 * Builds the domain Order from the network OrderDT, delegating items, branch and insurance profile
 * to the injected mappers. The injected language string picks the wording written into the first
 * and last tracking steps. Derived fields such as order type, payment type and delivery fee are
 * chosen from which network fields are null. The reverse direction keeps only the id and delivery
 * type.
 */
package com.galtevik.ezaby.feature.user.order.data.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.core.utils.extention.formatToDayNameAndDate
import com.galtevik.ezaby.core.utils.extention.formatToDayNameAndDateAndHour
import com.galtevik.ezaby.core.utils.extention.toServerDate
import com.galtevik.ezaby.feature.app.branch.data.mapper.BranchMapper
import com.galtevik.ezaby.feature.checkout.delivery.data.model.DeliveryTimeDT
import com.galtevik.ezaby.feature.user.insurance.data.mapper.InsuranceProfileMapper
import com.galtevik.ezaby.feature.user.order.data.model.DeliveryTypeDT
import com.galtevik.ezaby.feature.user.order.data.model.OrderDT
import com.galtevik.ezaby.feature.user.order.data.model.OrderStepDT
import com.galtevik.ezaby.feature.user.order.data.model.PaymentTypeDT
import com.galtevik.ezaby.feature.user.order.data.model.convertToOrderStep
import com.galtevik.ezaby.feature.user.order.data.model.convertToOrderStepCancel
import com.galtevik.ezaby.feature.user.order.data.model.convertToPaymentType
import com.galtevik.ezaby.feature.user.order.domain.model.Order
import com.galtevik.ezaby.feature.user.order.domain.model.OrderAction
import com.galtevik.ezaby.feature.user.order.domain.model.OrderAddress
import com.galtevik.ezaby.feature.user.order.domain.model.OrderDeliveryType
import com.galtevik.ezaby.feature.user.order.domain.model.OrderSummary
import com.galtevik.ezaby.feature.user.order.domain.model.OrderType
import com.galtevik.ezaby.feature.user.order.domain.model.Payment
import com.galtevik.ezaby.feature.user.order.domain.model.PaymentStatus
import com.galtevik.ezaby.feature.user.order.domain.model.PaymentType

import javax.inject.Inject
import javax.inject.Named

class OrderMapper @Inject constructor(
    @Named("lang") private val lang: String,
    private val itemMapper: OrderItemMapper,
    private val branchMapper: BranchMapper,
    private val insuranceProfileMapper :InsuranceProfileMapper
) : DomainMapper<Order, OrderDT> {
    /**
     * An order counts as PRESCRIPTION when either a prescription or an insurance profile is
     * present. A missing payment method falls back to cash on delivery. For pickup the delivery
     * fee is null, otherwise a missing fee becomes 0.0. The delivery time is "from" and "to"
     * joined by a space.
     */
    override fun mapFromDomainModel(domainModel: OrderDT): Order {
        return Order(
            id = domainModel.id,
            deliverDay = domainModel.deliveryDate,
            deliverTime = domainModel.deliveryTime.from + " " + domainModel.deliveryTime.to,
            orderType = if (domainModel.prescription == null && domainModel.insuranceProfile == null)
                OrderType.ITEMS else OrderType.PRESCRIPTION,
            payment = Payment(
                type = domainModel.paymentMethod?.convertToPaymentType()
                    ?: PaymentType.CASH_ON_DELIVERY,
                status = if (domainModel.paymentStatus) PaymentStatus.PAID else PaymentStatus.PENDING
            ),
            summary = OrderSummary(
                domainModel.subTotal,
                if (domainModel.type == DeliveryTypeDT.PICKUP) null else domainModel.deliveryFee ?: 0.0,
                domainModel.youSave,
                domainModel.promoCode,
                null,
                domainModel.total
            ),
            action = OrderAction(
                cancelBtn = domainModel.cancel,
                reOrderBtn = domainModel.reOrder,
                returnBtn = domainModel.reTurn
            ),
            item = domainModel.items?.let { itemMapper.mapDomainListToModel(it) },
            deliveryType = if (domainModel.type == DeliveryTypeDT.PICKUP)
                OrderDeliveryType.PICKUP else OrderDeliveryType.DELIVERY,
            branch = domainModel.branch?.let { branchMapper.mapFromDomainModel(it) },
            address = domainModel.address?.let {
                // Missing name or address text becomes an empty string, so only a missing address
                // object leaves the field null.
                OrderAddress(
                    name = it.name ?: "",
                    details = it.address ?: ""
                )
            },
            steps = domainModel.steps?.map {
                // Cancelled orders use the cancel conversion; both variants receive the current
                // step id so each step can be compared against it.
                if (domainModel.isCancel)
                    it.convertToOrderStepCancel(domainModel.currentStep.id)
                else
                    it.convertToOrderStep(domainModel.currentStep.id)
            }?.apply {

                // update details in the first and last step
                firstOrNull()?.details =
                    domainModel.createAt?.formatToDayNameAndDateAndHour(if (lang == "en") "at" else "فى")
                // Any language other than "en" gets the Arabic wording. With a single step, first
                // and last are the same object, so this overwrites the creation time set just
                // above. A null createAt leaves the first step's details null, and null steps
                // yield an empty list.
                lastOrNull()?.details =
                    if (lang == "en")
                        "on ${domainModel.deliveryDate.toServerDate()?.formatToDayNameAndDate()} between ${domainModel.deliveryTime.from} - ${domainModel.deliveryTime.to}"
                    else
                        " قى ${domainModel.deliveryDate.toServerDate()?.formatToDayNameAndDate()} بين ${domainModel.deliveryTime.from} - ${domainModel.deliveryTime.to}"

            } ?: mutableListOf(),
            isCanceled = domainModel.isCancel,
            prescription = domainModel.prescription,
            approval = domainModel.approval,
            insuranceProfile = domainModel.insuranceProfile?.let {
                // The profile is mapped only when the network order carries one; otherwise the
                // field stays null.
                insuranceProfileMapper.mapFromDomainModel(it)
            }
        )
    }

    /**
     * Only id and delivery type come from the Order. Every other argument is a fixed default:
     * nulls, false flags, 0.0, an empty list, a blank step and time, and VISA_ON_DELIVERY.
     */
    override fun mapToDomainModel(model: Order): OrderDT {
        return OrderDT(
            model.id,
            if (model.deliveryType == OrderDeliveryType.DELIVERY) DeliveryTypeDT.DELIVERY else DeliveryTypeDT.PICKUP,
            null,
            null,
            arrayListOf(),
            OrderStepDT(id = 0, ""),
            "",
            DeliveryTimeDT(true, 0.0, "", 0, ""),
            PaymentTypeDT.VISA_ON_DELIVERY,
            false,
            false,
            false,
            false,
            false,
            null,
            null,
            null,
            null,
            0.0,
            null,
            null,
            null,
            null,
            null
        )
    }

}
