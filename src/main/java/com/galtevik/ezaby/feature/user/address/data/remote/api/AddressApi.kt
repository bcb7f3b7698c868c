/*
 * Retrofit contract for the address endpoints: each call is a suspend function returning the
 * server's ResponseWrapper, whose payload AddressRepoImpl unwraps and maps to domain types.
 */
package com.galtevik.ezaby.feature.user.address.data.remote.api

import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.user.address.data.model.AddressDT
import com.galtevik.ezaby.feature.user.address.data.model.CityDT
import com.galtevik.ezaby.feature.user.address.data.remote.request.CreateAddressRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AddressApi {

    @GET("address/areas")
    suspend fun getCitesAndArea(): ResponseWrapper<List<CityDT>>

    @GET("users/address")
    suspend fun getAddresses(): ResponseWrapper<List<AddressDT>>

    /**
     * Create and update send the same CreateAddressRequest JSON body and differ only by path.
     */
    @POST("users/address")
    suspend fun createAddress(@Body data: CreateAddressRequest): ResponseWrapper<AddressDT>

    @POST("users/address/update")
    suspend fun updateAddress(@Body data: CreateAddressRequest): ResponseWrapper<AddressDT>

}
