/*
 * Retrofit interface for the cart endpoints, where every call suspends and returns a
 * ResponseWrapper. The summary, add or update, delete and lose-offer calls return the cart as
 * CartItemDT rows, while details returns the fuller ProductCartDT entries.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.remote.api

import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.checkout.cart.data.model.CartItemDT
import com.galtevik.ezaby.feature.checkout.cart.data.model.ProductCartDT
import com.galtevik.ezaby.feature.checkout.cart.data.remote.request.AddToCartRequest
import com.galtevik.ezaby.feature.checkout.cart.data.remote.request.LoseOfferRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

interface CartApi {

    @GET("cart/items")
    suspend fun getCartSummary(): ResponseWrapper<List<CartItemDT>>

    @GET("cart/details")
    suspend fun getCartDetails(): ResponseWrapper<List<ProductCartDT>>

    /**
     * This one POST both adds an item and updates an existing one.
     */
    @POST("cart/items")
    suspend fun addOrUpdateCartItem(@Body data: AddToCartRequest): ResponseWrapper<List<CartItemDT>>

    @HTTP(method = "DELETE", path = "cart/remove", hasBody = true)
    suspend fun deleteFromCart(@Body data: HashMap<String, Int>): ResponseWrapper<List<CartItemDT>>

    @POST("cart/lose-offer")
    suspend fun loseOffer(@Body data: LoseOfferRequest): ResponseWrapper<List<CartItemDT>>

}
