package com.galtevik.ezaby.feature.checkout.cart

/**
 * Replays cart sync after a retryable failure.
 */
internal class RetrySyncUpdate(
    private val viewModel: CartViewModel
) : () -> Unit
{
    /**
     * Delegates this action to its owning view model.
     */
    override fun invoke() 
    {
        // Takes no arguments; a retry reruns the whole cart sync.
        viewModel.syncUpdate()
    }
}
