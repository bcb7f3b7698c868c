/*
 * Declares the Retrofit endpoints for the home screen: paged product sections, home categories and
 * slider banners, each suspending and returning a ResponseWrapper around its payload.
 */
package com.galtevik.ezaby.feature.main.home.data.remote.api

import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.app.category.data.model.CategoryDT
import com.galtevik.ezaby.feature.main.home.data.model.SliderDT
import com.galtevik.ezaby.feature.main.home.data.remote.ProductSectionResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface HomeApi {

    /**
     * With limit defaulting to 1, each call fetches a single section at the given offset; the
     * repository passes only offset.
     */
    @GET("home/section")
    suspend fun getProductSection(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int = 1
    ): ResponseWrapper<ProductSectionResponse>


    @GET("home/category")
    suspend fun homeCategoryService(): ResponseWrapper<List<CategoryDT>>

    @GET("home/slider")
    suspend fun homeSliderService(): ResponseWrapper<List<SliderDT>>
}
