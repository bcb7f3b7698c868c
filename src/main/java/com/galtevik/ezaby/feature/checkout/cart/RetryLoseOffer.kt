package com.galtevik.ezaby.feature.checkout.cart

/**
 * Replays lose offer after a retryable failure.
 */
internal class RetryLoseOffer(
    private val viewModel: CartViewModel,
    private val cId: Int
) : () -> Unit
{
    /**
     * Delegates this action to its owning view model.
     */
    override fun invoke() 
    {
        // Reuses the cId captured when the failure occurred, not a current value.
        viewModel.loseOffer(cId)
    }
}
