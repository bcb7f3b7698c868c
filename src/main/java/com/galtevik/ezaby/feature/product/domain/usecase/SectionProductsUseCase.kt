/*
 * Pages through one section's products, keeping in the instance the last section id and the
 * pagination of the last success. A different id clears both first, so a new section starts at
 * page 1; the same id moves to the next page until the last.
 */
package com.galtevik.ezaby.feature.product.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Pagination
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.product.domain.model.LoadPagination
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class SectionProductsUseCase @Inject constructor(
    private val productRepo: ProductRepo
) : BaseUseCase<LoadPagination, Resource<ResponseWrapper<List<Product>>>> {

    private var pagination: Pagination? = null
    /**
     * Null before the first call and after clear, so that first call never triggers a reset.
     */
    private var lastId: Int? = null

    override fun execute(
        input: LoadPagination
    ): Flow<Resource<ResponseWrapper<List<Product>>>> = flow {

        // Restart paging when a different section is requested
        if (lastId != null && (lastId != input.id)) clear()

        // Set after the reset check: with section 7 read to page 3, asking for 9 clears the cursor
        // and fetches page 1 of 9.
        lastId = input.id

        // All pages have already been loaded
        if (pagination?.currentPage != null && pagination?.currentPage == pagination?.lastPage)
            return@flow

        emit(Resource.Loading())
        val lastPage = (pagination?.currentPage ?: 0) + 1
        val response = productRepo.getProductsOfSection(input.id, lastPage)
        if (response is Resource.Success)
            pagination = response.data?.pagination

        emit(response)
    }

    fun clear() {
        lastId = null
        pagination = null
    }

}
