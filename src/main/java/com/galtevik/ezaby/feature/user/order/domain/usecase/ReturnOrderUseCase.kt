/*
 * Forwards an order id and an optional comment, which may be null, to OrderRepo.returnOrder.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase

import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo

import javax.inject.Inject

class ReturnOrderUseCase @Inject constructor(
    private val orderRepo: OrderRepo
) {

    operator fun invoke(id: Int, comment: String?) = orderRepo.returnOrder(id, comment)
}
