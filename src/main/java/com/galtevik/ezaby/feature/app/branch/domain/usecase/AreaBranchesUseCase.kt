/*
 * Lists pickup branches for an area id and saves the branch the user picks as the pickup cycle.
 * execute returns the repository's flow unchanged, so its Resource states reach the caller as they
 * are.
 */
package com.galtevik.ezaby.feature.app.branch.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.domain.repo.DeliveryPickupRepo
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class AreaBranchesUseCase @Inject constructor(
    private val deliveryPickupRepo: DeliveryPickupRepo
) : BaseUseCase<Int, Resource<ResponseWrapper<List<Branch>?>>> {

    override fun execute(input: Int): Flow<Resource<ResponseWrapper<List<Branch>?>>> {
        return deliveryPickupRepo.pickupBranchesByArea(input)
    }

    /**
     * The location is always null here, so a pickup cycle saved from an area pick holds no
     * coordinate.
     */
    suspend fun selectPickupBranch(branch: Branch) {
        deliveryPickupRepo.savePickupCycle(branch, null)
    }
}
