/*
 * Forwards the order id and rId unchanged to OrderRepo.cancelOrder and returns its Flow.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase

import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo

import javax.inject.Inject

class CancelOrderUseCase @Inject constructor(
    private val orderRepo: OrderRepo
) {
    operator fun invoke(id: Int, rId: Int) = orderRepo.cancelOrder(id, rId)
}
