/*
 * Implements AddressRepo over AddressApi: each method runs one Retrofit call inside a
 * NetworkRemoteServiceCall helper, unwraps the ResponseWrapper payload, and maps DT models to
 * domain City or Address through the injected mappers. getCity suspends and returns a single
 * Resource, while the other three return a Flow of Resource.
 */
package com.galtevik.ezaby.feature.user.address.data.repo

import com.galtevik.ezaby.core.network.NetworkRemoteServiceCall
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.address.data.model.AddressMapper
import com.galtevik.ezaby.feature.user.address.data.remote.api.AddressApi
import com.galtevik.ezaby.feature.user.address.data.remote.request.CreateAddressRequest
import com.galtevik.ezaby.feature.user.address.domain.model.Address
import com.galtevik.ezaby.feature.user.address.domain.model.City
import com.galtevik.ezaby.feature.user.address.domain.repo.AddressRepo
import com.galtevik.ezaby.feature.user.address.mapper.CityMapper
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class AddressRepoImpl @Inject constructor(
    private val addressApi: AddressApi,
    private val cityMapper: CityMapper,
    private val addressMapper: AddressMapper
) : AddressRepo, NetworkRemoteServiceCall {

    override suspend fun getCity(): Resource<List<City>> {
        return safeApiCallGeneric {
            // A null payload becomes an empty list, so the caller gets an empty result rather than
            // a failure.
            cityMapper.mapDomainListToModel(addressApi.getCitesAndArea().data ?: arrayListOf())
        }
    }

    override fun getAllAddress(): Flow<Resource<List<Address>>> {
        return safeApiCallGenericFlow {
            // Same empty-list fallback as getCity when the server sends no data.
            addressApi.getAddresses().data?.run {
                addressMapper.mapDomainListToModel(this)
            } ?: arrayListOf<Address>()
        }
    }

    override fun createAddress(data: CreateAddressRequest): Flow<Resource<Address>> {
        return safeApiCallGenericFlow {
            val wrapper = addressApi.createAddress(data)
            // With no address in the response there is nothing to return, so the wrapper's message
            // is thrown for safeApiCallGenericFlow to handle.
            wrapper.data?.run {
                addressMapper.mapFromDomainModel(this)
            } ?: throw Exception(wrapper.message)
        }
    }

    override fun updateAddress(data: CreateAddressRequest): Flow<Resource<Address>> {
        return safeApiCallGenericFlow {
            val wrapper = addressApi.updateAddress(data)
            // Mirrors createAddress: a missing payload raises an exception carrying the server
            // message.
            wrapper.data?.run {
                addressMapper.mapFromDomainModel(this)
            } ?: throw Exception(wrapper.message)
        }
    }

}
