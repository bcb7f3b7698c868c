/*
 * Declares the checkout data contract the use cases call. Lookups for shipping fees, delivery
 * times and promo codes return a Flow of Resource. Placing an order and clearing the cart are
 * one-shot suspend calls.
 */
package com.galtevik.ezaby.feature.checkout.delivery.domain.repo

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.delivery.data.remote.request.PlaceOrderRequest
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.DeliveryTime
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.PromoCode
import com.galtevik.ezaby.feature.user.order.domain.model.Order
import kotlinx.coroutines.flow.Flow
import java.util.Date

interface DeliveryCheckoutRepo {

    /**
     * Both coordinates are nullable, so an address without a coordinate can still be passed in;
     * the implementation decides what nulls mean.
     */
    fun getShippingFees(latitude: Double?, longitude: Double?): Flow<Resource<Double>>
    fun getDeliveryTimes(date: Date): Flow<Resource<List<DeliveryTime>>>
    /**
     * The promo code inside the Resource may be null.
     */
    fun checkPromoCode(code: String): Flow<Resource<PromoCode?>>
    suspend fun placeOrder(placeOrderRequest: PlaceOrderRequest): Resource<Order>
    suspend fun placePrescriptionOrder(placeOrderRequest: PlaceOrderRequest): Resource<Order>

    /**
     * Both order use cases call this only after a Success result.
     */
    suspend fun clearCart()
}
