/*
 * Exposes the repository's nullable cart item flow for a single product, callable as a function
 * through the invoke operator.
 */
package com.galtevik.ezaby.feature.checkout.cart.domain.usecase

import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem
import com.galtevik.ezaby.feature.checkout.cart.domain.repo.CartRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class AsyncCartItemUseCase @Inject constructor(
    private val cartRepo: CartRepo
) {
    /**
     * rId defaults to 0, so a call with only pId passes 0 as the second id.
     */
    operator fun invoke(pId: Int, rId: Int = 0): Flow<CartItem?> {
        return cartRepo.getCartItemForProductAsync(pId, rId)
    }
}
