/*
 * Loads favourite products page by page. It keeps the last successful pagination, so repeated
 * executes move forward through the pages until currentPage equals lastPage, and after that the
 * Flow completes empty.
 */
package com.galtevik.ezaby.feature.product.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Pagination
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FavouriteProductsUseCase @Inject constructor(
    private val productRepo: ProductRepo
) : BaseUseCase<Int, Resource<ResponseWrapper<List<Product>>>> {

    private var pagination: Pagination? = null

    /**
     * The Int input is not used here. The page always comes from the stored pagination and starts
     * at 1.
     */
    override fun execute(input: Int): Flow<Resource<ResponseWrapper<List<Product>>>> = flow {
        // Nothing more to load once the last page has been reached
        if (pagination?.currentPage != null && pagination?.currentPage == pagination?.lastPage) return@flow
        emit(Resource.Loading())
        productRepo.getProductsOfFavourite((pagination?.currentPage ?: 0) + 1).let { data ->
            if (data is Resource.Success) {
                pagination = data.data?.pagination
            }
            emit(data)
        }
    }

    /**
     * Call this before reloading from scratch. With no stored pagination, the next execute
     * requests page 1 again.
     */
    fun clear() {
        pagination = null
    }
}
