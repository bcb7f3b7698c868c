/*
 * Reads and changes insurance providers and profiles by calling InsuranceApi inside the
 * safeApiCallGeneric helpers from NetworkRemoteServiceCall, turning each response's data into
 * domain models with the two mappers. List reads fall back to an empty list when data is null,
 * while single-profile reads throw with the response message. Home providers come from
 * InsuranceProviderDao first and from the API only when the local rows are empty, and the fetched
 * data is then stored through saveProvider.
 */
package com.galtevik.ezaby.feature.user.insurance.data.repo

import com.galtevik.ezaby.core.database.dao.InsuranceProviderDao
import com.galtevik.ezaby.core.network.NetworkRemoteServiceCall
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.insurance.data.mapper.InsuranceProfileMapper
import com.galtevik.ezaby.feature.user.insurance.data.mapper.InsuranceProviderMapper
import com.galtevik.ezaby.feature.user.insurance.data.remote.CreateInsuranceRequest
import com.galtevik.ezaby.feature.user.insurance.data.remote.api.InsuranceApi
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProvider
import com.galtevik.ezaby.feature.user.insurance.domain.repo.InsuranceRepo
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class InsuranceRepoImpl @Inject constructor(
    private val insuranceApi: InsuranceApi,
    private val insuranceProviderMapper: InsuranceProviderMapper,
    private val insuranceProfileMapper: InsuranceProfileMapper,

    private val insuranceProviderDao: InsuranceProviderDao
) : InsuranceRepo, NetworkRemoteServiceCall {

    override fun getInsuranceProviders(): Flow<Resource<List<InsuranceProvider>>> {
        // A null data field yields an empty list instead of a thrown exception.
        return safeApiCallGenericFlow(apiCall = {
            insuranceApi.getInsuranceProvider().data?.let { (insuranceProviderMapper.mapDomainListToModel(it)) }
                    ?: ArrayList<InsuranceProvider>()
        })
    }

    override fun getInsuranceProfiles(): Flow<Resource<List<InsuranceProfile>>> {
        return safeApiCallGenericFlow(apiCall = {
            insuranceApi.getInsuranceProfiles().data?.let { (insuranceProfileMapper.mapDomainListToModel(it)) }
                    ?: ArrayList<InsuranceProfile>()
        })
    }

    override fun getInsuranceProfile(id: Int): Flow<Resource<InsuranceProfile>> {
        return safeApiCallGenericFlow(apiCall = {
            insuranceApi.getInsuranceProfile(id).run {
                // Unlike the list reads, a null data throws an Exception carrying the response
                // message, so the helper receives a failure instead of a value.
                data?.let { insuranceProfileMapper.mapFromDomainModel(it) } ?: throw Exception(message)
            }
        })
    }

    override fun deleteInsuranceProfile(id: Int): Flow<Resource<Any>> {
        // The API response goes to the response-flow helper without mapping, which is why the
        // payload type is Any.
        return safeApiCallGenericResponseFlow(apiCall = {
            insuranceApi.deleteInsuranceProfile(id)
        })
    }

    override suspend fun deleteAllLocalProvider() {
        // Reads the current rows first and passes them to deleteAll, so only rows returned by
        // getLocalProvider are removed.
        insuranceProviderDao.deleteAll(insuranceProviderDao.getLocalProvider())
    }

    override suspend fun getHomeInsuranceProvider(): Resource<List<InsuranceProvider>> {
        // A non-empty local result is returned as Success with no network call, and an empty one
        // falls through to the API.
        val local = insuranceProviderDao.getLocalProvider()
        if (local.isNotEmpty()) {
            return Resource.Success(insuranceProviderMapper.mapDomainListToModel(local))
        }

        return safeApiCallGeneric(apiCall = {
            insuranceApi.homeInsurance().run {
                // data is saved before mapping, and when it is null nothing is saved and an empty
                // list is returned.
                data?.let { insuranceProviderDao.saveProvider(it) }
                data?.let { insuranceProviderMapper.mapDomainListToModel(it) } ?: ArrayList<InsuranceProvider>()
            }
        })
    }

    override suspend fun createInsuranceProfile(request: CreateInsuranceRequest): Resource<InsuranceProfile> {
        // A non-null request.id sends an update for that id, otherwise a create, and a null data
        // throws with the response message, or "fail in create order" when that is null too.
        return safeApiCallGeneric(apiCall = {
            (if (request.id != null) insuranceApi.updateInsuranceProfile(request.id, request) else insuranceApi.createInsurance(request)).run {
                data?.let { insuranceProfileMapper.mapFromDomainModel(it) } ?: throw Exception(message ?: "fail in create order")
            }
        })
    }

}
