/*
 * Retrofit suspend endpoints for insurance companies and insurance profiles: listing, reading,
 * creating, editing and deleting. Most calls return their payload inside a ResponseWrapper, while
 * the delete call returns a raw Response.
 */
package com.galtevik.ezaby.feature.user.insurance.data.remote.api

import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.user.insurance.data.model.InsuranceProfileDT
import com.galtevik.ezaby.feature.user.insurance.data.model.InsuranceProviderDT
import com.galtevik.ezaby.feature.user.insurance.data.remote.CreateInsuranceRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface InsuranceApi {

    @GET("insurance/getCompanies")
    suspend fun getInsuranceProvider(): ResponseWrapper<List<InsuranceProviderDT>>

    /**
     * Reads companies from a home path instead of the insurance one, parsed into the same provider
     * type as getInsuranceProvider.
     */
    @GET("home/getInsuranceCompanies")
    suspend fun homeInsurance(): ResponseWrapper<List<InsuranceProviderDT>>

    @GET("insurance/getProfiles")
    suspend fun getInsuranceProfiles(): ResponseWrapper<List<InsuranceProfileDT>>

    @POST("insurance/saveCloudProfile")
    suspend fun createInsurance(@Body data: CreateInsuranceRequest): ResponseWrapper<InsuranceProfileDT>

    @GET("insurance/profile/{id}")
    suspend fun getInsuranceProfile(@Path("id") id: Int): ResponseWrapper<InsuranceProfileDT>

    /**
     * Reuses the create body: the profile id goes in the path, and deletedImages can list file ids
     * to remove.
     */
    @POST("insurance/editCloudProfile/{id}")
    suspend fun updateInsuranceProfile(
        @Path("id") id: Int,
        @Body data: CreateInsuranceRequest
    ): ResponseWrapper<InsuranceProfileDT>

    /**
     * Declared as Response<Any>, so Retrofit does not throw on error statuses and callers must
     * check isSuccessful themselves.
     */
    @DELETE("insurance/profile/{id}")
    suspend fun deleteInsuranceProfile(@Path("id") id: Int): Response<Any>
}
