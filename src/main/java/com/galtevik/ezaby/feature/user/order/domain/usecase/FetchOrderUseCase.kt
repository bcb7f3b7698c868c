/*
 * Pages through the user's orders, keeping the last successful Pagination so that each execute
 * requests the next page, and clear starts again from page 1.
 */
package com.galtevik.ezaby.feature.user.order.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Pagination
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.user.order.domain.model.Order
import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FetchOrderUseCase @Inject constructor(
    private val orderRepo: OrderRepo
) : BaseUseCase<Unit, Resource<ResponseWrapper<List<Order>>>> {

    private var pagination: Pagination? = null

    fun clear() {
        pagination = null
    }

    override fun execute(
        input: Unit
    ): Flow<Resource<ResponseWrapper<List<Order>>>> = flow {
        // Nothing more to load once the last page has been fetched
        if (pagination?.currentPage != null && pagination?.currentPage == pagination?.lastPage) {
            // Returning here completes the flow without emitting anything, not even Loading.
            return@flow
        }
        emit(Resource.Loading())
        // For example, currentPage 2 gives page 3, and with no pagination yet the page is 1.
        val page = (pagination?.currentPage ?: 0) + 1
        val result = orderRepo.fetchAllOrders(page)
        // Only a success moves the page cursor, so after an error the same page is requested
        // again.
        if (result is Resource.Success) {
            pagination = result.data?.pagination
        }
        emit(result)
    }
}
