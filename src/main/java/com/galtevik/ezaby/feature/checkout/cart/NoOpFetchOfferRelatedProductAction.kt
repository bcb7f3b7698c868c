package com.galtevik.ezaby.feature.checkout.cart

/**
 * Provides a safe default for offer-related product fetch.
 */
internal object NoOpFetchOfferRelatedProductAction : () -> Unit
{
    /**
     * Ignores the invocation.
     */
    override fun invoke() {}
}
