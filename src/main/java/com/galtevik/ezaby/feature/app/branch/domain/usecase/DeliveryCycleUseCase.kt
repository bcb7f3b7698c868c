/*
 * Reads, changes and observes the stored delivery or pickup cycle by handing each call to
 * DeliveryPickupRepo. The suspend methods do one-time reads and writes, while syncDeliveryCycle
 * returns the repository's flow for ongoing updates.
 */
package com.galtevik.ezaby.feature.app.branch.domain.usecase

import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.app.branch.domain.model.DeliverCycle
import com.galtevik.ezaby.feature.app.branch.domain.repo.DeliveryPickupRepo
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class DeliveryCycleUseCase @Inject constructor(
    private val deliveryPickupRepo: DeliveryPickupRepo
) {

    suspend operator fun invoke(): DeliverCycle? {
        return deliveryPickupRepo.getDeliveryCycle()
    }

    /**
     * True only when the repository returns a non-null cycle; this makes its own read, apart from
     * invoke.
     */
    suspend fun hasDeliveryCycle(): Boolean {
        return deliveryPickupRepo.getDeliveryCycle() != null
    }

    suspend fun changeDeliveryCycle(isDelivery: Boolean, branch: Branch? = null, coordinate: Coordinate? = null) {
        return deliveryPickupRepo.updateDeliveryCycle(isDelivery, branch, coordinate)
    }

    fun syncDeliveryCycle(): Flow<DeliverCycle?> {
        return deliveryPickupRepo.getDeliveryCycleAsync()
    }
}
