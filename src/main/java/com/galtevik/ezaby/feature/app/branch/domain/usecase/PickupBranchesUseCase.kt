/*
 * Finds pickup branches near a latitude and longitude and saves the chosen branch as the pickup
 * cycle. invoke returns the repository flow unchanged, so its Resource states reach the caller as
 * they are.
 */
package com.galtevik.ezaby.feature.app.branch.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.app.branch.domain.repo.DeliveryPickupRepo
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class PickupBranchesUseCase @Inject constructor(
    private val deliveryPickupRepo: DeliveryPickupRepo
) {

    operator fun invoke(lat: Double, lng: Double): Flow<Resource<ResponseWrapper<List<Branch>?>>> {
        return deliveryPickupRepo.pickupBranchesByLocation(lat, lng)
    }

    /**
     * location defaults to null, so a branch can be saved without coordinates.
     */
    suspend fun selectPickupBranch(branch: Branch, location: Coordinate? = null) {
        deliveryPickupRepo.savePickupCycle(branch, location)
    }
}
