/*
 * Forwards an order id to OrderRepo.reorder, whose Flow carries a Resource of Any.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase

import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo

import javax.inject.Inject

class ReOrderUseCase @Inject constructor(
    private val orderRepo: OrderRepo
) {

    operator fun invoke(id: Int) = orderRepo.reorder(id)
}
