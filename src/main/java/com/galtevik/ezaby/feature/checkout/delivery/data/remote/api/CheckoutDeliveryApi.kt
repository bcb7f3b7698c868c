/*
 * Declares the Retrofit endpoints the checkout delivery step calls: shipping fees for a location,
 * delivery time slots for a store and date, a promo code check, and two order submissions that
 * both send a PlaceOrderRequest and return an OrderDT. Every call is a suspend function returning
 * a ResponseWrapper, so it has to run inside a coroutine.
 */
package com.galtevik.ezaby.feature.checkout.delivery.data.remote.api

import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.checkout.delivery.data.model.DeliveryTimeDT
import com.galtevik.ezaby.feature.checkout.delivery.data.model.PromoCodeDT
import com.galtevik.ezaby.feature.checkout.delivery.data.model.ShippingFeesDT
import com.galtevik.ezaby.feature.checkout.delivery.data.remote.request.PlaceOrderRequest
import com.galtevik.ezaby.feature.user.order.data.model.OrderDT
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CheckoutDeliveryApi {

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null.
     */
    @GET("order/get-fees")
    suspend fun getShippingFees(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
    ): ResponseWrapper<ShippingFeesDT>

    @GET("company/deliverytime")
    suspend fun getAllDeliveryTimes(
        @Query("store_id") storeId: Int?,
        @Query("date") date: String?,
    ): ResponseWrapper<List<DeliveryTimeDT>>

    @POST("order/promoCode")
    suspend fun checkPromoCode(@Body map: Map<String, String>): ResponseWrapper<PromoCodeDT>

    @POST("order/prescriptionCloud")
    suspend fun submitPrescriptionOrder(@Body request: PlaceOrderRequest): ResponseWrapper<OrderDT>

    @POST("order/checkout")
    suspend fun createOrder(@Body data: PlaceOrderRequest): ResponseWrapper<OrderDT>

}
