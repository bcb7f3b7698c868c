/*
 * Declares the local cart store. The suspending calls write, delete or read cart items once, while
 * the reads that return a Flow keep emitting as the stored items change.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.local

import com.galtevik.ezaby.feature.checkout.cart.data.model.CartItemDT
import kotlinx.coroutines.flow.Flow

interface CartDao {
    suspend fun saveCartItems(items: List<CartItemDT>)
    suspend fun deleteCartItem(item: CartItemDT)
    suspend fun deleteCartItem(item: List<CartItemDT>)
    suspend fun deleteCartItem(id: Int)
    suspend fun deleteAll()

    fun getCartItemsSync(): Flow<List<CartItemDT>>
    suspend fun getCartItems(): List<CartItemDT>

    /**
     * Returns null when no stored item matches both pId and rId.
     */
    suspend fun getProductCartItem(pId: Int, rId: Int): CartItemDT?
    fun getProductCartItemAsync(pId: Int, rId: Int): Flow<CartItemDT?>
}
