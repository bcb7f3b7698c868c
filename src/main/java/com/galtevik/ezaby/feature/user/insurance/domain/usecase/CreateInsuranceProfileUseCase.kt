/*
 * Wraps the repository's one-shot suspend call for creating an insurance profile in a cold Flow,
 * so it matches the BaseUseCase shape of the Flow-based use cases.
 */
package com.galtevik.ezaby.feature.user.insurance.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.insurance.data.remote.CreateInsuranceRequest
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile
import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CreateInsuranceProfileUseCase @Inject constructor(
    private val insuranceRepo: InsuranceRepo
) : BaseUseCase<CreateInsuranceRequest, Resource<InsuranceProfile>> {

    override fun execute(input: CreateInsuranceRequest):

            Flow<Resource<InsuranceProfile>> =
        flow {
            // Loading is emitted first so collectors can show progress while the request runs;
            // nothing runs until the Flow is collected, and each new collection sends the request
            // again.
            emit(Resource.Loading())

            emit(
                insuranceRepo.createInsuranceProfile(input)
            )
        }
}
