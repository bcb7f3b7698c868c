/*
 * Declares the address operations the use cases call. Listing, creating and updating addresses
 * each return a flow of Resource states, while the city list comes back as a single suspended
 * result.
 */
package com.galtevik.ezaby.feature.user.address.domain.repo

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.address.data.remote.request.CreateAddressRequest
import com.galtevik.ezaby.feature.user.address.domain.model.Address
import com.galtevik.ezaby.feature.user.address.domain.model.City
import kotlinx.coroutines.flow.Flow

interface AddressRepo {
    fun getAllAddress(): Flow<Resource<List<Address>>>

    fun createAddress(data: CreateAddressRequest): Flow<Resource<Address>>

    fun updateAddress(data: CreateAddressRequest): Flow<Resource<Address>>

    suspend fun getCity(): Resource<List<City>>

}
