package com.galtevik.ezaby.feature.checkout.cart

/**
 * Provides a safe default for cart sync.
 */
internal object NoOpSyncUpdateAction : () -> Unit
{
    /**
     * Ignores the invocation.
     */
    override fun invoke() {}
}
