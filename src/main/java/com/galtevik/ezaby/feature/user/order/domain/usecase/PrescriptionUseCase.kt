/*
 * Takes no input and returns OrderRepo.getMyPrescription's Flow of the prescription list.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase

import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo

import javax.inject.Inject

class PrescriptionUseCase @Inject constructor(
    private val orderRepo: OrderRepo
) {
    operator fun invoke() = orderRepo.getMyPrescription()
}
