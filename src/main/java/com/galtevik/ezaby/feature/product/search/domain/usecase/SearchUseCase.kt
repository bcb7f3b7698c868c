/*
 * Pages through product search by fetching the next page for each call and remembering the query
 * and the last successful pagination. A changed query resets that state, so paging restarts at
 * page 1. Once the current page equals the last page, later calls emit nothing.
 */
package com.galtevik.ezaby.feature.product.search.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Pagination
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.search.domain.repo.SearchRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SearchUseCase @Inject constructor(
    private val searchRepo: SearchRepo
) : BaseUseCase<String, Resource<ResponseWrapper<List<Product>>>> {

    private var lastQuery: String? = null
    private var pagination: Pagination? = null

    /**
     * The state is read and changed when the returned flow is collected, not when execute is
     * called.
     */
    override fun execute(input: String): Flow<Resource<ResponseWrapper<List<Product>>>> = flow {
        if (lastQuery != null && lastQuery != input) clear()
        lastQuery = input
        // Nothing more to load once the last page has been reached
        if (pagination != null && pagination?.currentPage == pagination?.lastPage) return@flow
        emit(Resource.Loading())
        // The page is currentPage + 1. With no stored pagination this is page 1, and after page 2
        // has loaded it is page 3.
        val response = searchRepo.searchProduct(query = input, page = (pagination?.currentPage ?: 0) + 1)
        // A failed response leaves the pagination unchanged, so collecting again requests the same
        // page.
        if (response is Resource.Success) pagination = response.data?.pagination
        emit(response)
    }

    fun clear() {
        lastQuery = null
        pagination = null
    }

}
