/*
 * Turns an add-to-cart request into the cart repository's flow of resource-wrapped cart item
 * lists, so callers collect the states that flow emits instead of calling the repository directly.
 */
package com.galtevik.ezaby.feature.checkout.cart.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.cart.data.remote.request.AddToCartRequest
import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem
import com.galtevik.ezaby.feature.checkout.cart.domain.repo.CartRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class AddToCartUseCase @Inject constructor(
    private val cartRepo: CartRepo
) : BaseUseCase<AddToCartRequest, Resource<List<CartItem>>> {
    /**
     * Returns the repository flow unchanged and adds no emissions of its own.
     */
    override fun execute(input: AddToCartRequest): Flow<Resource<List<CartItem>>> {
        return cartRepo.addProductToCart(input)
    }
}
