/*
 * Declares the product data operations the use cases call, each result wrapped in a Resource.
 * Single lookups and unpaged lists come back as Flows. Paged lists are suspend calls that return a
 * ResponseWrapper, and the paging use cases store its pagination to work out the next page number.
 */
package com.galtevik.ezaby.feature.product.domain.repo

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.product.data.remote.request.FilterProduct
import com.galtevik.ezaby.feature.product.domain.model.FilterAttr
import com.galtevik.ezaby.feature.product.domain.model.Product
import kotlinx.coroutines.flow.Flow

interface ProductRepo {

    /**
     * isFAv is the state to set, not a toggle. ChangeFavouriteUseCase passes the opposite of the
     * product's current flag.
     */
    fun updateFavouriteStatus(id: Int, isFAv: Boolean): Flow<Resource<Any>>

    suspend fun getProductsOfFavourite(page: Int): Resource<ResponseWrapper<List<Product>>>

    fun getRelatedProductsOfProduct(id: Int): Flow<Resource<List<Product>>>

    fun getFrequentlyProductsOfProduct(id: Int): Flow<Resource<List<Product>>>

    fun notifyProduct(id: Int): Flow<Resource<Any>>

    /**
     * The Product inside the Resource is nullable, so a successful lookup may still carry no
     * product.
     */
    fun getProductById(id: Int): Flow<Resource<Product?>>

    fun getProductByBarcode(barcode: String): Flow<Resource<Product?>>

    fun getProductsOfOffer(id: Int,page:Int): Flow<Resource<List<Product>>>

    suspend fun getProductsOfAllOffer(page: Int): Resource<ResponseWrapper<List<Product>>>

    fun getArrivalProduct(): Flow<Resource<List<Product>>>

    suspend fun getProductsOfSlider(id: Int,page:Int): Resource<ResponseWrapper<List<Product>>>

    suspend fun getProductsOfSection(id: Int,page:Int): Resource<ResponseWrapper<List<Product>>>

    suspend fun getProductsOfCategory(id: Int,page: Int): Resource<ResponseWrapper<List<Product>>>

    suspend fun getProductsOfBrand(id: Int,page: Int): Resource<ResponseWrapper<List<Product>>>

    fun getFilterAttr(
        id: Int?,
        page: String,
        query: String?,
    ): Flow<Resource<FilterAttr>>

    suspend fun filterProducts(filter: FilterProduct,page: Int): Resource<ResponseWrapper<List<Product>>>
}
