/*
 * Declares the insurance data contract for providers and profiles; provider and profile reads and
 * profile deletion return a Flow of Resource values, while the home-provider read and profile
 * creation are suspend calls yielding one Resource.
 */
package com.galtevik.ezaby.feature.user.insurance.domain.repo

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.insurance.data.remote.CreateInsuranceRequest
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProvider
import kotlinx.coroutines.flow.Flow

interface InsuranceRepo {

    fun getInsuranceProviders(): Flow<Resource<List<InsuranceProvider>>>

    suspend fun getHomeInsuranceProvider(): Resource<List<InsuranceProvider>>

    /**
     * Returns no Resource, so a caller gets no success or failure value back from this call.
     */
    suspend fun deleteAllLocalProvider()

    fun getInsuranceProfile(id: Int)

            : Flow<Resource<InsuranceProfile>>

    fun getInsuranceProfiles():

            Flow<Resource<List<InsuranceProfile>>>

    /**
     * Suspends and returns a single result, so any loading state has to be supplied by the caller.
     */
    suspend fun createInsuranceProfile(
        request: CreateInsuranceRequest
    ): Resource<InsuranceProfile>


    fun deleteInsuranceProfile(
        id: Int
    ): Flow<Resource<Any>>
}
