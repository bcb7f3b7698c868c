/*
 * Retrofit interface for the product-search endpoints. There are calls for popular and recent
 * search terms, deleting a recent term, paged product search and autocomplete. Most calls return
 * the app's ResponseWrapper, but deletion returns a raw Retrofit Response.
 */
package com.galtevik.ezaby.feature.product.search.data.remote.api

import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.product.data.model.ProductDT
import com.galtevik.ezaby.feature.product.search.data.model.PopularSearchDT
import com.galtevik.ezaby.feature.product.search.data.model.RecentSearchDT
import com.galtevik.ezaby.feature.product.search.data.model.SearchDt
import com.galtevik.ezaby.feature.product.search.data.remote.request.AutoCompleteRequest
import com.galtevik.ezaby.feature.product.search.data.remote.request.SearchRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchApi {

    @GET("products/search/popular")
    suspend fun getPopularSearch(): ResponseWrapper<List<PopularSearchDT>>

    @GET("products/search/recent")
    suspend fun getRecentSearch(): ResponseWrapper<List<RecentSearchDT>>

    @HTTP(method = "DELETE", path = "products/search/recent", hasBody = true)
    suspend fun deleteRecentSearch(@Body map: Map<String, Int?>): Response<Any>

    /**
     * The page number goes in the URL query string while the search text travels in the POST body.
     */
    @POST("products/search")
    suspend fun searchProduct(
        @Query("page") page: Int,
        @Body data: SearchRequest
    ): ResponseWrapper<List<ProductDT>>

    @POST("products/search/autocomplete")
    suspend fun autComplete(
        @Body request: AutoCompleteRequest
    ): ResponseWrapper<List<SearchDt>>
}
