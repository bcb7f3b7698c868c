/*
 * Forwards an order id to OrderRepo.getOrderDetails, and the Order it emits may be null.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase

import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo

import javax.inject.Inject

class OrderDetailsUseCase @Inject constructor(
    private val orderRepo: OrderRepo
) {

    operator fun invoke(id: Int) = orderRepo.getOrderDetails(id)
}
