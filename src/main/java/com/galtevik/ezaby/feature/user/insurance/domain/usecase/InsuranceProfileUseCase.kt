/*
 * Fetches one insurance profile by its Int id through the repository's Flow, fitting the
 * BaseUseCase interface.
 */
package com.galtevik.ezaby.feature.user.insurance.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile
import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class InsuranceProfileUseCase @Inject constructor(
    private val insuranceRepo: InsuranceRepo
) : BaseUseCase<Int, Resource<InsuranceProfile>> {

    /**
     * The id is forwarded unchecked and the Flow is returned unchanged, so any states it emits
     * come from the repository.
     */
    override fun execute(input: Int):
            Flow<Resource<InsuranceProfile>> =
        insuranceRepo.getInsuranceProfile(input)
}
