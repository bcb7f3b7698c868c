/*
 * Pages through the products of all offers, storing the pagination from each successful response
 * so the next execute call requests the following page. It emits Loading before each fetch, emits
 * nothing once the last page is reached, and starts over at page 1 after clear.
 */
package com.galtevik.ezaby.feature.product.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Pagination
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class OffersProductsUseCase @Inject constructor(
    private val productRepo: ProductRepo
) : BaseUseCase<Int, Resource<ResponseWrapper<List<Product>>>> {

    /**
     * Null means nothing has loaded yet, or a success arrived without pagination; in both cases
     * the next request is for page 1.
     */
    private var pagination: Pagination? = null

    override fun execute(
        input: Int
    ): Flow<Resource<ResponseWrapper<List<Product>>>> = flow {
        // All pages have already been loaded
        if (pagination?.currentPage != null && pagination?.currentPage == pagination?.lastPage)
            return@flow

        emit(Resource.Loading())
        val lastPage = (pagination?.currentPage ?: 0) + 1
        val response = productRepo.getProductsOfAllOffer(lastPage)
        if (response is Resource.Success)
            pagination = response.data?.pagination

        emit(response)
    }

    fun clear() {
        pagination = null
    }

}
