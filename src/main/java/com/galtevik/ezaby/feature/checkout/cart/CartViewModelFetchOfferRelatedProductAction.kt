/*
 * Action that, when invoked, asks the view model to re-fetch offer-related products for the stored
 * product.
 */
package com.galtevik.ezaby.feature.checkout.cart

import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart

internal class CartViewModelFetchOfferRelatedProductAction(
    private val model: CartViewModel,
    private val product: ProductCart
) : () -> Unit {
    override fun invoke() {
        model.fetchOfferRelatedProduct(product)
    }
}
