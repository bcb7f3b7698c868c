/*
 * Loads brands one page at a time, keeping the pagination from the last successful response so
 * each collection of the returned flow requests the next page, or emits nothing once the last page
 * is reached.
 */
package com.galtevik.ezaby.feature.app.brand.domain.usecase

import com.galtevik.ezaby.core.network.response.Pagination
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.app.brand.domain.model.Brand
import com.galtevik.ezaby.feature.app.brand.domain.repo.BrandRepo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BrandsUseCase @Inject constructor(
    private val repo: BrandRepo
) {

    /**
     * Stays null until the first success, and errors leave it unchanged, so a failed page is
     * requested again.
     */
    private var pagination: Pagination? = null

    operator fun invoke(): Flow<Resource<ResponseWrapper<List<Brand>?>>> = flow {

        // Nothing more to load once the last page has been reached
        if (pagination != null) {
            if (pagination!!.currentPage == pagination?.lastPage) return@flow
        }

        emit(Resource.Loading())

        // Example: with currentPage 2 this asks for page 3, and with no pagination yet it asks for
        // page 1.
        val result = repo.getBrands((pagination?.currentPage ?: 0) + 1)

        if (result is Resource.Success) pagination = result.data?.pagination

        emit(result)
    }
}
