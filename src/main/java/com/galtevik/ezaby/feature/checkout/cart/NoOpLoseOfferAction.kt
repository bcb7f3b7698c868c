package com.galtevik.ezaby.feature.checkout.cart

/**
 * Provides a safe default for lose offer.
 */
internal object NoOpLoseOfferAction : () -> Unit
{
    /**
     * Ignores the invocation.
     */
    override fun invoke() {}
}
