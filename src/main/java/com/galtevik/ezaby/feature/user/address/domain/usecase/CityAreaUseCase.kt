/*
 * Turns the one-shot suspended city lookup into a flow that first emits a loading state and then
 * the repository's result.
 */
package com.galtevik.ezaby.feature.user.address.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.address.domain.model.City
import com.galtevik.ezaby.feature.user.address.domain.repo.AddressRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class CityAreaUseCase @Inject constructor(private val addressRepo: AddressRepo) :
    BaseUseCase<Unit, Resource<List<City>>> {
    /**
     * The flow is cold, so each collection logs, emits Loading and then calls getCity again.
     */
    override fun execute(input: Unit): Flow<Resource<List<City>>> = flow {
        Timber.v("excute ")
        emit(Resource.Loading())
        emit(addressRepo.getCity())
    }

    /**
     * Emits the same values as execute, so callers can invoke the use case directly.
     */
    operator fun invoke(): Flow<Resource<List<City>>> = flow {
        Timber.v("excute ")
        emit(Resource.Loading())
        emit(addressRepo.getCity())
    }

}
