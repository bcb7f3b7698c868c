/*
 * Applies each state of a remove-from-cart request to one Product. Success clears the product's
 * cart item both in its uiState and through updateCartItem(null), calls cartObserver and then
 * syncUpdate. Errors only clear the spinner and leave the cart item as it was.
 */
package com.galtevik.ezaby.feature.checkout.cart

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem
import com.galtevik.ezaby.feature.product.domain.model.Product

internal class CartViewModelDeleteFromCartHandler(
    private val product: Product,
    private val model: CartViewModel
) {
    fun handle(req: Resource<List<CartItem>>) {
        when (req) {
            is Resource.Loading -> {
                product.uiState = product.uiState.copy(isLoading = true)
            }

            is Resource.Success -> {
                product.uiState = product.uiState.copy(isLoading = false, cartItem = null)
                model.cartObserver()
                product.updateCartItem(null)
                model.syncUpdate()
            }

            is Resource.Error -> {
                product.uiState = product.uiState.copy(isLoading = false)
            }
        }
    }
}
