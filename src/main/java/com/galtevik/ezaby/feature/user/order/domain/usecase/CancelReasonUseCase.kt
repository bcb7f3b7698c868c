/*
 * Supplies the list of cancel reasons through the BaseUseCase contract.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.order.domain.model.CancelReason
import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class CancelReasonUseCase @Inject constructor(
    private val orderRepo: OrderRepo
) : BaseUseCase<Unit, Resource<List<CancelReason>>> {

    /**
     * The Unit input carries nothing and is ignored, and the Flow from OrderRepo.fetchCancelReason
     * is returned unchanged.
     */
    override fun execute(input: Unit): Flow<Resource<List<CancelReason>>> {
        return orderRepo.fetchCancelReason()
    }
}
