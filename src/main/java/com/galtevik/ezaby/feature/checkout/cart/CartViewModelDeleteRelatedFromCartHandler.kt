/*
 * Applies each state of a request that removes a related-offer product from the cart. The loading
 * flag is set and cleared on product only. On success the offer-related products are fetched again
 * for main, not for the removed product, and syncUpdate follows. Errors only clear product's
 * spinner.
 */
package com.galtevik.ezaby.feature.checkout.cart

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem
import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart

import timber.log.Timber

internal class CartViewModelDeleteRelatedFromCartHandler(
    private val product: ProductCart,
    private val model: CartViewModel,
    private val main: ProductCart
) {
    fun handle(req: Resource<List<CartItem>>) {
        when (req) {
            is Resource.Loading -> {
                product.uiState = product.uiState.copy(isLoading = true)
            }

            is Resource.Success -> {
                Timber.v("resource size:%s", req.data.size)
                product.uiState = product.uiState.copy(isLoading = false)
                model.fetchOfferRelatedProduct(main)
                model.syncUpdate()
            }

            is Resource.Error -> {
                product.uiState = product.uiState.copy(isLoading = false)
            }
        }
    }
}
