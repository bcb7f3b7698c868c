/*
 * Asks DeliveryPickupRepo which branch serves a point, passing its flow through unchanged.
 */
package com.galtevik.ezaby.feature.app.branch.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.domain.repo.DeliveryPickupRepo
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class DeliveryBranchUseCase @Inject constructor(
    private val deliveryPickupRepo: DeliveryPickupRepo
) {
    /**
     * The arguments keep the repository's lat, lng order, and the wrapped branch may be null.
     */
    operator fun invoke(lat: Double, lng: Double): Flow<Resource<ResponseWrapper<Branch?>>> {
        return deliveryPickupRepo.checkDeliveryLocation(lat, lng)
    }
}
