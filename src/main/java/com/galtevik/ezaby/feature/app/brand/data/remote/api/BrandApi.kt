/*
 * Retrofit endpoints for a paged list of all brands and a limited home list, both wrapped in
 * ResponseWrapper.
 */
package com.galtevik.ezaby.feature.app.brand.data.remote.api

import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.app.brand.data.model.BrandDT
import retrofit2.http.GET
import retrofit2.http.Query

interface BrandApi {
    /**
     * For example, page = 2 requests products/brand/all?page=2.
     */
    @GET("products/brand/all")
    suspend fun getAllBrands(@Query("page") page: Int): ResponseWrapper<List<BrandDT>>
    @GET("home/brands-limited")
    suspend fun getHomeBrands(): ResponseWrapper<List<BrandDT>>
}
