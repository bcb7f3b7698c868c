/*
 * Pages through a category's products in the same way as the brand use case. It keeps the last
 * category id and pagination, requests the page after the stored one, and emits Loading followed
 * by the repository's Resource.
 */
package com.galtevik.ezaby.feature.product.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Pagination
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.product.domain.model.LoadPagination
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CategoryProductsUseCase @Inject constructor(
    private val productRepo: ProductRepo
) : BaseUseCase<LoadPagination, Resource<ResponseWrapper<List<Product>>>> {

    /**
     * These fields persist across calls, so one instance tracks paging for one category at a time.
     * clear() resets both.
     */
    private var lastId: Int? = null
    private var pagination: Pagination? = null

    override fun execute(input: LoadPagination): Flow<Resource<ResponseWrapper<List<Product>>>> = flow {
        // A different category restarts paging from the first page
        if (lastId != null && lastId != input.id)
            clear()

        lastId = input.id

        // Nothing more to load once the last page has been reached
        if (pagination?.currentPage != null && pagination?.currentPage == pagination?.lastPage) return@flow
        emit(Resource.Loading())
        productRepo.getProductsOfCategory(input.id,(pagination?.currentPage ?: 0) + 1).let { data ->
            if (data is Resource.Success) {
                // A failure leaves pagination unchanged, so the same page is retried. A Success
                // whose data is null sets pagination to null, so paging starts again at page 1.
                pagination = data.data?.pagination
            }
            emit(data)
        }
    }

    fun clear() {
        lastId = null
        pagination = null
    }
}
