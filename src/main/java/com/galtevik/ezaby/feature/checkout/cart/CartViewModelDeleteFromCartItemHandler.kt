/*
 * Applies each state of a request that deletes one ProductCart line from the cart screen. Success
 * drops that product from the view model's item list, comparing with inequality, and clears the
 * spinner; if the list is null it stays null.
 */
package com.galtevik.ezaby.feature.checkout.cart

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem
import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart

import timber.log.Timber

internal class CartViewModelDeleteFromCartItemHandler(
    private val product: ProductCart,
    private val model: CartViewModel
) {
    fun handle(req: Resource<List<CartItem>>) {
        when (req) {
            is Resource.Loading -> {
                product.uiState = product.uiState.copy(isLoading = true)
            }

            is Resource.Success -> {
                Timber.v("resource size:%s", req.data.size)
                model.uiState = model.uiState.copy(
                    items = model.uiState.items?.filter { it != product },
                )
                product.uiState = product.uiState.copy(isLoading = false)
            }

            is Resource.Error -> {
                // the item is already gone on the server
                if (req.apiError?.code == 404) {
                    // Other error codes keep the stored cart item, so the line stays in place.
                    product.updateCartItem(null)
                }
                product.uiState = product.uiState.copy(isLoading = false)
            }
        }
    }
}
