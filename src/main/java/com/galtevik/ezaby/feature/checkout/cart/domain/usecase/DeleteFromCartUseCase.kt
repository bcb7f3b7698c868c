/*
 * Forwards an integer input to the repository's delete call and hands back its flow of
 * resource-wrapped cart item lists unchanged.
 */
package com.galtevik.ezaby.feature.checkout.cart.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem
import com.galtevik.ezaby.feature.checkout.cart.domain.repo.CartRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DeleteFromCartUseCase @Inject constructor(
    private val cartRepo: CartRepo
) : BaseUseCase<Int, Resource<List<CartItem>>> {
    /**
     * The input is not checked here, so zero or a negative value reaches the repository as given.
     */
    override fun execute(input: Int): Flow<Resource<List<CartItem>>> {
        return cartRepo.deleteProductFromCart(input)
    }
}
