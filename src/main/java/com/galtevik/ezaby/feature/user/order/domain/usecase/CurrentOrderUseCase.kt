/*
 * Takes no input and returns OrderRepo.getCurrentOrder's Flow, whose HomeOrder may be null.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase

import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo

import javax.inject.Inject

class CurrentOrderUseCase @Inject constructor(
    private val orderRepo: OrderRepo
) {
    operator fun invoke() = orderRepo.getCurrentOrder()
}
