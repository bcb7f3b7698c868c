/*
 * Implements the order repository by calling OrderApi and turning each response's data into domain
 * models through OrderMapper, PrescriptionMapper and the convertToModel and mapToHomeOrder
 * extensions. fetchAllOrders is a suspend call that returns one Resource, while every other method
 * returns a Flow built by a safeApiCallGeneric helper from NetworkRemoteServiceCall. Missing data
 * becomes an empty list for list results, null for optional single results, or a thrown Exception
 * for operations that must yield an Order. getCurrentOrder checks the local UserDao before making
 * any network request.
 */
package com.galtevik.ezaby.feature.user.order.data.repo

import com.galtevik.ezaby.core.database.dao.UserDao
import com.galtevik.ezaby.core.network.NetworkRemoteServiceCall
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.user.order.data.mapper.OrderMapper
import com.galtevik.ezaby.feature.user.order.data.mapper.PrescriptionMapper
import com.galtevik.ezaby.feature.user.order.data.model.convertToModel
import com.galtevik.ezaby.feature.user.order.data.model.mapToHomeOrder
import com.galtevik.ezaby.feature.user.order.data.remote.api.OrderApi
import com.galtevik.ezaby.feature.user.order.domain.model.CancelReason
import com.galtevik.ezaby.feature.user.order.domain.model.HomeOrder
import com.galtevik.ezaby.feature.user.order.domain.model.Order
import com.galtevik.ezaby.feature.user.order.domain.model.PaymentType
import com.galtevik.ezaby.feature.user.order.domain.model.Prescription
import com.galtevik.ezaby.feature.user.order.domain.repo.OrderRepo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class OrderRepoImpl @Inject constructor(
    private val orderApi: OrderApi,
    private val orderMapper: OrderMapper,
    private val prescriptionMapper: PrescriptionMapper,
    private val userDao: UserDao
) : OrderRepo, NetworkRemoteServiceCall {

    /**
     * Rewraps the API wrapper so status, message and pagination pass through unchanged and only
     * data is mapped; a null data list maps to an empty list.
     */
    override suspend fun fetchAllOrders(page: Int): Resource<ResponseWrapper<List<Order>>> = safeApiCallGeneric {
            val wrapper = orderApi.getAllOrder(page)
            ResponseWrapper(
                data = orderMapper.mapDomainListToModel(wrapper.data ?: arrayListOf()),
                status = wrapper.status,
                message = wrapper.message,
                pagination = wrapper.pagination
            )
        }

    override fun fetchCancelReason(): Flow<Resource<List<CancelReason>>> = safeApiCallGenericFlow {
        orderApi.cancelReason().data?.map { it.convertToModel() } ?: arrayListOf()
    }

    /**
     * Uses the response-level helper, so the body is returned without mapping; the request body
     * holds the single key order_id.
     */
    override fun reorder(id: Int): Flow<Resource<Any>> = safeApiCallGenericResponseFlow {
        orderApi.reorder(hashMapOf("order_id" to id))
    }

    override fun cancelOrder(id: Int, rId: Int): Flow<Resource<Order>> = safeApiCallGenericFlow {
        // The reason id rId is sent under the status_id key, next to the order id.
        val response = orderApi.cancelOrder(hashMapOf("order_id" to id, "status_id" to rId))
        // If the response carries no order, the block throws with the server message, or a fixed
        // fallback when that message is null.
        response.data?.let {
            orderMapper.mapFromDomainModel(it)
        } ?: throw Exception(response.message ?: "fail to cancel order")
    }

    override fun getCurrentOrder(): Flow<Resource<HomeOrder?>> = safeApiCallGenericFlow {
        // The user value is discarded and serves only as a guard: with no stored user, the block
        // throws before the API is called.
        userDao.getUser() ?: throw Exception("please login")

        // Null data gives a null HomeOrder instead of an error.
        orderApi.getCurrentOrder().data?.mapToHomeOrder()
    }

    override fun getOrderDetails(id: Int): Flow<Resource<Order?>> = safeApiCallGenericFlow {
        orderApi.getOrderDetails(id).data?.let {
            orderMapper.mapFromDomainModel(it)
        }
    }

    override fun changePaymentMethod(id: Int, method: PaymentType): Flow<Resource<Order>> = safeApiCallGenericFlow {
        // The order id is passed as its own argument, and only the payment type's value goes in
        // the body under paymentType.
        val response = orderApi.changePaymentMethod(id, hashMapOf("paymentType" to method.value) )
        response.data?.let {
            orderMapper.mapFromDomainModel(it)
        } ?: throw Exception(response.message ?: "fail to cancel order")
    }

    override fun returnOrder(id: Int, comment: String?): Flow<Resource<Order>> = safeApiCallGenericFlow {
        // The id is sent as a string here, and a null comment is still included as a null value.
        val response = orderApi.returnOrder(hashMapOf("order_id" to id.toString() , "comment" to comment))
        response.data?.let {
            orderMapper.mapFromDomainModel(it)
        } ?: throw Exception(response.message ?: "fail to return order")
    }

    override fun getMyPrescription(): Flow<Resource<List<Prescription>>> = safeApiCallGenericFlow {
        orderApi.getMyPrescription().data?.let { prescriptionMapper.mapDomainListToModel(it) } ?: arrayListOf()
    }

    override fun changePaymentStatus(id: Int): Flow<Resource<Order>> = safeApiCallGenericFlow {
        // The failure message is always the fixed text, even when the server sends a message.
        orderApi.changePaymentStatus(hashMapOf("orderId" to id)).data?.let { orderMapper.mapFromDomainModel(it) }
            ?: throw Exception("fail to change payment status")
    }

}
