package com.galtevik.ezaby.feature.checkout.cart

import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart

/**
 * Replays offer-related product fetch after a retryable failure.
 */
internal class RetryFetchOfferRelatedProduct(
    private val viewModel: CartViewModel,
    private val product: ProductCart
) : () -> Unit
{
    /**
     * Delegates this action to its owning view model.
     */
    override fun invoke() 
    {
        // Reuses the product captured at construction, so a retry refetches that same product's
        // offer items.
        viewModel.fetchOfferRelatedProduct(product)
    }
}
