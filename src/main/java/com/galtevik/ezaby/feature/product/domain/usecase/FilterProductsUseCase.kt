/*
 * Pages through filtered products: each execute call emits Loading, then the repository's result
 * for the page after the stored cursor. The cursor lives in this instance and is taken only from
 * successful responses; clear drops it so paging starts over.
 */
package com.galtevik.ezaby.feature.product.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Pagination
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.product.data.remote.request.FilterProduct
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class FilterProductsUseCase @Inject constructor(
    private val productRepo: ProductRepo
) : BaseUseCase<FilterProduct, Resource<ResponseWrapper<List<Product>>>> {

    private var pagination: Pagination? = null

    override fun execute(
        input: FilterProduct
    ): Flow<Resource<ResponseWrapper<List<Product>>>> = flow {
        // All pages have already been loaded
        if (pagination?.currentPage != null && pagination?.currentPage == pagination?.lastPage)
            return@flow

        emit(Resource.Loading())
        // A null cursor requests page 1; a cursor at page 2 of 5 requests page 3.
        val lastPage = (pagination?.currentPage ?: 0) + 1
        val response = productRepo.filterProducts(input, lastPage)
        if (response is Resource.Success)
            // Other results leave the cursor unchanged, so the next call retries the same page.
            pagination = response.data?.pagination

        emit(response)
    }

    fun clear() {
        pagination = null
    }

}
