/*
 * Passes a profile id straight to the repository's delete Flow, adding no loading state or
 * handling of its own.
 */
package com.galtevik.ezaby.feature.user.insurance.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DeleteInsuranceProfileUseCase @Inject constructor(
    private val insuranceRepo: InsuranceRepo
) : BaseUseCase<Int, Resource<Any>> {

    /**
     * Whatever states the repository Flow emits reach the caller unchanged.
     */
    override fun execute(input: Int): Flow<Resource<Any>> =
        insuranceRepo.deleteInsuranceProfile(input)
}
