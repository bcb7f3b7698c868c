/*
 * Turns the insurance repository's one-shot result into a flow, so collectors see Resource.Loading
 * first and then whatever getHomeInsuranceProvider returns, with each new collector triggering a
 * fresh repository call.
 */
package com.galtevik.ezaby.feature.main.home.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProvider
import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HomeInsuranceProviderUseCase @Inject constructor(
    private val insuranceRepo: InsuranceRepo
) {
    operator fun invoke(): Flow<Resource<List<InsuranceProvider>>> = flow {
        emit(Resource.Loading())
        emit(insuranceRepo.getHomeInsuranceProvider())
    }
}
