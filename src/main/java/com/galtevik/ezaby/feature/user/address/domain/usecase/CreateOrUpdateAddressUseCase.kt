/*
 * Sends an address save to either create or update, depending on whether an id is given.
 */
package com.galtevik.ezaby.feature.user.address.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.address.data.remote.request.CreateAddressRequest
import com.galtevik.ezaby.feature.user.address.domain.model.Address
import com.galtevik.ezaby.feature.user.address.domain.repo.AddressRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class CreateOrUpdateAddressUseCase @Inject constructor(private val addressRepo: AddressRepo) {
    /**
     * A null id creates a new address. Any other id is copied into the request and replaces its
     * id, so passing id 5 calls updateAddress with id 5.
     */
    operator fun invoke(id: Int? = null, input: CreateAddressRequest): Flow<Resource<Address>> = when (id) {
        null -> addressRepo.createAddress(input)
        else -> addressRepo.updateAddress(input.copy(id = id))
    }
}
