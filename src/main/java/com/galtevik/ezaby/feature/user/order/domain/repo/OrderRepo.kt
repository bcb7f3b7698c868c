/*
 * Declares the order operations the use cases call: paged listing, details, cancel, reorder,
 * return, payment changes, cancel reasons, the current order and prescriptions. Only
 * fetchAllOrders is a suspend call returning a single Resource, while every other operation
 * returns a Flow of Resource values that callers must collect.
 */
package com.galtevik.ezaby.feature.user.order.domain.repo

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.user.order.domain.model.CancelReason
import com.galtevik.ezaby.feature.user.order.domain.model.HomeOrder
import com.galtevik.ezaby.feature.user.order.domain.model.Order
import com.galtevik.ezaby.feature.user.order.domain.model.PaymentType
import com.galtevik.ezaby.feature.user.order.domain.model.Prescription

import kotlinx.coroutines.flow.Flow

interface OrderRepo {
    /**
     * FetchOrderUseCase passes page numbers starting at 1.
     */
    suspend fun fetchAllOrders(page: Int): Resource<ResponseWrapper<List<Order>>>
    fun getOrderDetails(id: Int): Flow<Resource<Order?>>
    fun cancelOrder(id: Int, rId: Int): Flow<Resource<Order>>
    fun reorder(id: Int): Flow<Resource<Any>>
    fun returnOrder(id: Int, comment: String?): Flow<Resource<Order>>
    fun changePaymentMethod(id: Int, method: PaymentType): Flow<Resource<Order>>
    fun changePaymentStatus(id: Int): Flow<Resource<Order>>
    fun fetchCancelReason(): Flow<Resource<List<CancelReason>>>
    fun getCurrentOrder(): Flow<Resource<HomeOrder?>>
    fun getMyPrescription(): Flow<Resource<List<Prescription>>>
}
