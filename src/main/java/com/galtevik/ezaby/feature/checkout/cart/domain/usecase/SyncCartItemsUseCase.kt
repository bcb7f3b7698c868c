/*
 * Forwards the repository's cart item sync flow, callable as a function through the invoke
 * operator.
 */
package com.galtevik.ezaby.feature.checkout.cart.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem
import com.galtevik.ezaby.feature.checkout.cart.domain.repo.CartRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SyncCartItemsUseCase @Inject constructor(
    private val cartRepo: CartRepo
) {
    operator fun invoke(): Flow<Resource<List<CartItem>>> {
        return cartRepo.syncCartItems()
    }
}
