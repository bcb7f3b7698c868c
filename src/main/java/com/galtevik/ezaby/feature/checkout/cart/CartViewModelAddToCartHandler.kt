/*
 * Applies each state of an add-to-cart request to one ProductCart. On success it takes the
 * returned line whose id equals the product's cartId, stores it (null if absent) and clears the
 * spinner. Errors only clear the spinner.
 */
package com.galtevik.ezaby.feature.checkout.cart

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem
import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart

internal class CartViewModelAddToCartHandler(
    private val product: ProductCart,
    private val model: CartViewModel
) {
    fun handle(req: Resource<List<CartItem>>) {
        when (req) {
            is Resource.Loading -> {
                product.uiState = product.uiState.copy(isLoading = true)
            }

            is Resource.Success -> {
                val remoteCartItem = req.data?.firstOrNull { it.id == product.cartId }
                product.updateCartItem(remoteCartItem)
                product.uiState = product.uiState.copy(isLoading = false)
                // Only a selected offer whose isOfferRelated returns true triggers a fetch of its
                // related products for this product.
                if (product.uiState.selectedOffer != null && product.uiState.selectedOffer!!.isOfferRelated()) {
                    model.fetchOfferRelatedProduct(product)
                }
            }

            is Resource.Error -> {
                product.uiState = product.uiState.copy(isLoading = false)
            }
        }
    }
}
