/*
 * Applies each state of an add-related-product-to-cart request to one Product and the shared
 * CartViewModel. Loading marks the product busy. Success finds the returned cart line for this
 * product under the current related offer, stores it on the product, closes the offer sheet once
 * the offer's cart total equals its required quantity, then calls syncUpdate. Error puts the
 * product's existing cart item back, clears its spinner and publishes the API error on the view
 * model with two do-nothing actions attached.
 */
package com.galtevik.ezaby.feature.checkout.cart

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem
import com.galtevik.ezaby.feature.product.domain.model.Product

import timber.log.Timber

internal class CartViewModelAddRelatedToCartHandler(
    private val product: Product,
    private val model: CartViewModel
) {
    fun handle(req: Resource<List<CartItem>>) {
        when (req) {
            is Resource.Loading -> {
                product.uiState = product.uiState.copy(isLoading = true)
            }

            is Resource.Success -> {
                // A line matches only when both the product id and the related offer id agree, so
                // the same product added outside this offer is not picked up; null data or no
                // match gives null.
                val remoteCartItem = req.data?.firstOrNull {
                    it.pId == product.id && it.relatedId == model.uiRelatedOfferProduct.cId
                }
                product.uiState = product.uiState.copy(isLoading = false, cartItem = remoteCartItem)
                product.updateCartItem(remoteCartItem)
                Timber.v("remote cart item :%s", remoteCartItem?.quantity)
                Timber.v("local cart item :%s", product.cartItem?.quantity)
                Timber.v("local cart item :%s", product.uiState.cartItem?.quantity)
                Timber.v("local cart item :%s", product.uiState.count)
                // total quantity already in the cart for the current related offer
                val count = req.data?.filter { it.relatedId == model.uiRelatedOfferProduct.cId }?.sumOf { it.quantity }
                // Closes the related-products sheet only on an exact match, e.g. required 3 and 3 already in the
                // cart.
                if (model.uiRelatedOfferProduct.requiredQuantity == count) {
                    model.uiRelatedOfferProduct =
                        model.uiRelatedOfferProduct.copy(showRelatedProductsOfOfferSheet = false)
                }
                // Runs on every success, whether or not the sheet was closed.
                model.syncUpdate()
            }

            is Resource.Error -> {
                product.updateCartItem(product.cartItem)
                product.uiState =
                    product.uiState.copy(isLoading = false)
                model.uiState = model.uiState.copy(
                    apiError = req.apiError?.apply {
                        action = CartViewModelAddRelatedToCartAction1
                        otherAction = CartViewModelAddRelatedToCartAction2
                    },
                )
            }
        }
    }
}
