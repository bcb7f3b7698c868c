package com.galtevik.ezaby.feature.checkout.cart

/**
 * Provides a safe default for cart detail fetch.
 */
internal object NoOpGetDetailsAction : () -> Unit
{
    /**
     * Ignores the invocation.
     */
    override fun invoke() {}
}
