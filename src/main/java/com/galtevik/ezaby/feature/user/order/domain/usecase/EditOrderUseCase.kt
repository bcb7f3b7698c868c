/*
 * Changes only an order's payment method, forwarding the id and PaymentType to
 * OrderRepo.changePaymentMethod and returning its Flow.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase

import com.galtevik.ezaby.feature.user.order.domain.model.PaymentType
import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo

import javax.inject.Inject

class EditOrderUseCase @Inject constructor(
    private val orderRepo: OrderRepo
) {
    operator fun invoke(id: Int, paymentType: PaymentType) =
        orderRepo.changePaymentMethod(id, paymentType)
}
