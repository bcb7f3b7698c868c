/*
 * Retrofit declarations for the order endpoints, each a suspend call made from a coroutine. Reads
 * fetch cancel reasons, the current order, paged order history, one order's details and the user's
 * prescriptions. Writes cancel, return or reorder an order, or change its payment status or
 * payment type, sending their arguments as JSON map bodies. Every call except reorder decodes into
 * ResponseWrapper.
 */
package com.galtevik.ezaby.feature.user.order.data.remote.api

import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.user.order.data.model.CancelReasonDT
import com.galtevik.ezaby.feature.user.order.data.model.HomeOrderDT
import com.galtevik.ezaby.feature.user.order.data.model.OrderDT
import com.galtevik.ezaby.feature.user.order.data.model.PrescriptionDT

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderApi {

    @GET("order/cancelreason")
    suspend fun cancelReason(): ResponseWrapper<List<CancelReasonDT>>

    @GET("order/get_current")
    suspend fun getCurrentOrder(): ResponseWrapper<HomeOrderDT>

    /**
     * The page number is sent as a query parameter, so each call returns one page of history.
     */
    @GET("order/All")
    suspend fun getAllOrder(
        @Query("page") page: Int
    ): ResponseWrapper<List<OrderDT>>

    @GET("order/orderDetails/{id}")
    suspend fun getOrderDetails(
        @Path("id") id: Int
    ): ResponseWrapper<OrderDT>

    @GET("order/my_prescription")
    suspend fun getMyPrescription(): ResponseWrapper<List<PrescriptionDT>>

    @POST("order/cancel")
    suspend fun cancelOrder(
        @Body data: HashMap<String, Int>
    ): ResponseWrapper<OrderDT>

    @POST("order/return")
    suspend fun returnOrder(
        @Body data: HashMap<String, String?>
    ): ResponseWrapper<OrderDT>

    @POST("order/change-payment-status")
    suspend fun changePaymentStatus(
        @Body data: Map<String, Int>
    ): ResponseWrapper<OrderDT>

    /**
     * The order id goes in the URL path, while the new payment choice goes in the JSON map body.
     */
    @POST("order/{id}/change-payment-type")
    suspend fun changePaymentMethod(
        @Path("id") id: Int,
        @Body data: HashMap<String, Int>
    ): ResponseWrapper<OrderDT>

    /**
     * Returns Response<Any>, so the caller gets the HTTP status and untyped body instead of a
     * decoded ResponseWrapper.
     */
    @POST("order/reOrder")
    suspend fun reorder(
        @Body data: HashMap<String, Int>
    ): Response<Any>

}
