/*
 * Exposes the repository's stream of insurance profiles through the BaseUseCase interface, adding
 * no states of its own.
 */
package com.galtevik.ezaby.feature.user.insurance.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile
import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class InsuranceProfileListUseCase @Inject constructor(
    private val insuranceRepo: InsuranceRepo
) : BaseUseCase<Unit, Resource<List<InsuranceProfile>>> {

    /**
     * The Unit input is ignored; the repository Flow is returned as is, so any loading or error
     * states come from it.
     */
    override fun execute(input: Unit):

            Flow<Resource<List<InsuranceProfile>>> =
        insuranceRepo.getInsuranceProfiles()
}
