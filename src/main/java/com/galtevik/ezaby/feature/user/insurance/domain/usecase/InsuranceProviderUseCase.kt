/*
 * Unlike its sibling use cases, this one does not implement BaseUseCase; callers invoke it with no
 * argument and get the repository's provider stream unchanged.
 */
package com.galtevik.ezaby.feature.user.insurance.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProvider
import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class InsuranceProviderUseCase @Inject constructor(
    private val insuranceRepo: InsuranceRepo
) {
    operator fun invoke(): Flow<Resource<List<InsuranceProvider>>> {
        return insuranceRepo.getInsuranceProviders()
    }
}
