/*
 * Declares the Retrofit endpoints for finding branches that deliver to a location or offer pickup
 * near it, listing branches by area, and searching locations by text. Each call is a suspend
 * function that returns its payload inside ResponseWrapper.
 */
package com.galtevik.ezaby.feature.app.branch.data.remote.api

import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.app.branch.data.model.BranchDT
import com.galtevik.ezaby.feature.app.branch.data.model.LocationSearchDT
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface DeliveryApi {
    @POST("company/available-delivery")
    suspend fun deliveryBranchByLocation(@Body location: HashMap<String, Double>): ResponseWrapper<BranchDT>

    @POST("company/pickup-locations")
    suspend fun pickBranchesFromLocation(@Body location: HashMap<String, Double>): ResponseWrapper<List<BranchDT>>

    /**
     * This POST sends no body, so the area id travels only in the URL path.
     */
    @POST("company/stores/area/{id}")
    suspend fun pickBranchesOArea(@Path("id") id: Int): ResponseWrapper<List<BranchDT>>

    @POST("company/location-search")
    suspend fun searchInArea(@Query("query") query: String): ResponseWrapper<List<LocationSearchDT>>
}
