/*
 * Turns each Resource state of a lose-offer request into UI updates. Loading shows the product's
 * spinner. Success hides it, closes the related-offer sheet and refreshes the cart. Error hides it
 * and exposes the API error with retry and no-op actions. State objects are replaced by copies
 * rather than changed in place.
 */
package com.galtevik.ezaby.feature.checkout.cart

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem
import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart

/**
 * Processes lose offer [Resource] emissions into copied UI state.
 */
internal class LoseOfferHandler(
    private val product: ProductCart,
    private val viewModel: CartViewModel,
    private val cId: Int,
)
{
    /**
     * Applies lose offer resource changes.
     */
    suspend operator fun invoke(value: Resource<List<CartItem>>)
    {
        when (value)
        {
            is Resource.Loading ->
            {
                product.uiState = product.uiState.copy(isLoading = true)
            }

            is Resource.Success ->
            {
                product.uiState = product.uiState.copy(isLoading = false)
                // Hides the related offer products once the offer is dropped.
                viewModel.uiRelatedOfferProduct = viewModel.uiRelatedOfferProduct.copy(showRelatedProductsOfOfferSheet = false)
                viewModel.cartObserver()

                viewModel.syncUpdate()
            }

            is Resource.Error ->
            {
                product.uiState = product.uiState.copy(isLoading = false)

                // When the error carries no apiError, the view model's apiError becomes null.
                viewModel.uiState = viewModel.uiState.copy(
                    apiError = value.apiError?.apply {
                        // Retrying calls loseOffer with the same cId, repeating this request; the
                        // other action does nothing.
                        action = RetryLoseOffer(viewModel, cId)
                        otherAction = NoOpLoseOfferAction
                    },
                )
            }
        }
    }
}
