/*
 * Loads a slider's products one page at a time and keeps the last slider id and its pagination
 * between calls, so the next call continues from the previous page. Each collected flow emits
 * Loading and then the repository result. Once the last page is known, it emits nothing. clear
 * resets the paging.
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

class SliderProductsUseCase @Inject constructor(
  private val productRepo: ProductRepo
) : BaseUseCase<LoadPagination, Resource<ResponseWrapper<List<Product>>>> {

  private var lastId: Int? = null
  private var pagination: Pagination? = null

  override fun execute(input: LoadPagination): Flow<Resource<ResponseWrapper<List<Product>>>> =
    flow {
      // A different slider starts paging from scratch
      if (lastId != null && input.id != lastId) {
        clear()
      }
      lastId = input.id

      // Nothing more to load once the last page has been reached
      val current = pagination?.currentPage
      val last = pagination?.lastPage
      if (current != null && current == last) return@flow

      emit(Resource.Loading())

      // With no pagination this asks for page 1; after a success that reported currentPage 2, it
      // asks for page 3.
      val response = productRepo.getProductsOfSlider(input.id, (pagination?.currentPage ?: 0) + 1)
      if (response is Resource.Success) {
        // A failed response leaves pagination as it was, so the next call asks for the same page
        // again.
        pagination = response.data?.pagination
      }
      emit(response)
    }

  fun clear() {
    lastId = null
    pagination = null
  }
}
