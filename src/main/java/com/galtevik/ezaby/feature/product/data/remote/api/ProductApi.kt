/*
 * Declares the Retrofit suspend calls for product endpoints. Most listing calls take a page query
 * that defaults to 1 and return a ResponseWrapper around a list of ProductDT. Details are fetched
 * through one path either by numeric id or by barcode, and the type query tells them apart. The
 * notify and favourite calls send a string-to-int map as the JSON body and return a raw Response.
 */
package com.galtevik.ezaby.feature.product.data.remote.api

import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.product.data.model.FilterAttrDT
import com.galtevik.ezaby.feature.product.data.model.ProductDT
import com.galtevik.ezaby.feature.product.data.remote.request.FilterProduct
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductApi {

    @GET("products/offer/all")
    suspend fun getProductsOfAllOffer(@Query("page") page: Int = 1): ResponseWrapper<List<ProductDT>>

    /**
     * The filter criteria travel as the JSON body while pageName, searchKeyword and id go in the
     * query string; Retrofit leaves out any query parameter whose value is null, so a null id or
     * pageName never appears in the URL.
     */
    @POST("products/filter")
    suspend fun filtersProducts(
        @Body filter: FilterProduct,
        @Query("page") page: Int = 1,
        @Query("pageName") pageName: String?,
        @Query("searchKeyword") query: String? = null,
        @Query("id") id: Int?
    ): ResponseWrapper<List<ProductDT>>

    @GET("products/filters/attr")
    suspend fun getFilterAttribute(
        @Query("id") id: Int?,
        @Query("pageName") page: String?,
        @Query("searchKeyword") query: String? = null
    ): ResponseWrapper<FilterAttrDT>

    @GET("products/section/{id}")
    suspend fun getProductsOfSection(
        @Path("id") id: Int,
        @Query("page") page: Int = 1
    ): ResponseWrapper<List<ProductDT>>

    /**
     * This call shares its path with getProductDetailsByBarcode; the only difference is the type
     * query, 0 here for a numeric id and 1 there for a barcode.
     */
    @GET("products/{id}")
    suspend fun getProductDetailsById(
        @Path("id") id: Int,
        @Query("type") type: Int = 0
    ): ResponseWrapper<ProductDT>

    /**
     * The barcode fills the same path slot as the id, and Retrofit URL-encodes it by default.
     */
    @GET("products/{id}")
    suspend fun getProductDetailsByBarcode(
        @Path("id") code: String,
        @Query("type") type: Int = 1
    ): ResponseWrapper<ProductDT>

    @GET("products/offer/{id}/related")
    suspend fun getProductsOfOffer(
        @Path("id") id: Int,
        @Query("page") page: Int = 1
    ): ResponseWrapper<List<ProductDT>>

    @GET("products/brands/{id}")
    suspend fun getProductsOfBrand(
        @Path("id") id: Int,
        @Query("page") page: Int = 1
    ): ResponseWrapper<List<ProductDT>>

    @GET("products/category/{id}")
    suspend fun getCategoryProducts(
        @Path("id") cId: Int,
        @Query("page") page: Int = 1
    ): ResponseWrapper<List<ProductDT>>

    @GET("products/favorites/all")
    suspend fun getFavouriteProducts(
        @Query("page") page: Int = 1
    ): ResponseWrapper<List<ProductDT>>

    @GET("products/slider/{id}")
    suspend fun getProductsOfSlider(
        @Path("id") id: Int,
        @Query("page") page: Int = 1
    ): ResponseWrapper<List<ProductDT>>

    @GET("products/search/Arrival")
    suspend fun getArrivalProduct(
        @Query("page") page: Int = 1
    ): ResponseWrapper<List<ProductDT>>

    @GET("products/frequently/{id}")
    suspend fun getFrequentlyProductsOfProduct(
        @Path("id") id: Int,
        @Query("page") page: Int = 1
    ): ResponseWrapper<List<ProductDT>>

    @GET("products/related/{id}")
    suspend fun getRelatedProductsOfProduct(
        @Path("id") id: Int,
        @Query("page") page: Int = 1
    ): ResponseWrapper<List<ProductDT>>

    /**
     * Returning Response<Any> means a non-2xx status does not throw, so the caller has to check
     * isSuccessful itself.
     */
    @POST("products/notify")
    suspend fun notifyProduct(
        @Body data: HashMap<String, Int>
    ): Response<Any>

    @POST("products/favorite")
    suspend fun addProductToFavourite(
        @Body data: HashMap<String, Int>
    ): Response<Any>

    @HTTP(method = "DELETE", path = "products/favorite", hasBody = true)
    suspend fun removeProductFromFavourite(
        @Body data: HashMap<String, Int>
    ): Response<Any>

}
