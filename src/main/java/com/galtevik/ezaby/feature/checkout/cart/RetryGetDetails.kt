package com.galtevik.ezaby.feature.checkout.cart

/**
 * Replays cart detail fetch after a retryable failure.
 */
internal class RetryGetDetails(
    private val viewModel: CartViewModel
) : () -> Unit
{
    /**
     * Delegates this action to its owning view model.
     */
    override fun invoke() 
    {
        // Takes no arguments; a retry reloads the whole cart's details.
        viewModel.getDetails()
    }
}
