/*
 * Declares cart data access as suspend calls for single results and Flow for streams. Sync, add,
 * delete and loseOffer each yield Resource-wrapped CartItem lists, so callers get status alongside
 * the resulting items.
 */
package com.galtevik.ezaby.feature.checkout.cart.domain.repo

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.checkout.cart.data.remote.request.AddToCartRequest
import com.galtevik.ezaby.feature.checkout.cart.data.remote.request.LoseOfferRequest
import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem
import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart
import kotlinx.coroutines.flow.Flow

interface CartRepo {
    /**
     * The result is nullable, so a pId and rId with no matching entry give null.
     */
    suspend fun getCartItemForProduct(pId: Int, rId: Int): CartItem?
    fun getCartItemForProductAsync(pId: Int, rId: Int): Flow<CartItem?>
    fun cartObserver(): Flow<List<CartItem>>

    suspend fun getCartDetails(): Resource<ResponseWrapper<List<ProductCart>>>

    suspend fun getLocalCartItems(): List<CartItem>
    fun syncCartItems(): Flow<Resource<List<CartItem>>>
    /**
     * Single-shot suspend counterpart of syncCartItems, returning one Resource rather than a
     * stream.
     */
    suspend fun syncCartItemsAfter(): Resource<List<CartItem>>
    fun addProductToCart(data: AddToCartRequest): Flow<Resource<List<CartItem>>>
    fun deleteProductFromCart(id: Int): Flow<Resource<List<CartItem>>>
    fun loseOffer(data: LoseOfferRequest): Flow<Resource<List<CartItem>>>

}
