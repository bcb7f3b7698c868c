/*
 * Searches locations for a text query through DeliveryPickupRepo.
 */
package com.galtevik.ezaby.feature.app.branch.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.app.branch.domain.model.LocationSearch
import com.galtevik.ezaby.feature.app.branch.domain.repo.DeliveryPickupRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class MapLocationUseCase @Inject constructor(
    private val deliveryPickupRepo: DeliveryPickupRepo
) {

    operator fun invoke(query: String):Flow<Resource<List<LocationSearch>>> {
        // An empty query gives a single Success with an empty list and makes no repository call; a
        // query of only spaces is not empty and still goes to searchInArea.
        if (query.isEmpty()){
            return flow { emit(Resource.Success(ArrayList())) }
        }
        return deliveryPickupRepo.searchInArea(query)
    }


}
