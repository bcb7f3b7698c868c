/*
 * Offers two views of cart items from the repository: a continuous observer flow through execute,
 * and a one-shot suspend read of the locally stored items.
 */
package com.galtevik.ezaby.feature.checkout.cart.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem
import com.galtevik.ezaby.feature.checkout.cart.domain.repo.CartRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class CartItemsUseCase @Inject constructor(
    private val cartRepo: CartRepo
) : BaseUseCase<Unit, List<CartItem>> {
    override fun execute(input: Unit): Flow<List<CartItem>> {
        return cartRepo.cartObserver()
    }

    /**
     * Suspends for a single snapshot instead of a stream, for callers that do not need updates.
     */
    suspend fun getLocalItems(): List<CartItem> {
        return cartRepo.getLocalCartItems()
    }
}
