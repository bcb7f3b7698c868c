/*
 * Passes a lose-offer request to the cart repository and returns its flow of resource-wrapped cart
 * item lists, keeping callers on the use-case interface instead of the repository.
 */
package com.galtevik.ezaby.feature.checkout.cart.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.cart.data.remote.request.LoseOfferRequest
import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem
import com.galtevik.ezaby.feature.checkout.cart.domain.repo.CartRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class LoseOfferUseCase @Inject constructor(
    private val cartRepo: CartRepo
) : BaseUseCase<LoseOfferRequest, Resource<List<CartItem>>> {
    /**
     * Builds nothing of its own, so every emission comes from the repository flow.
     */
    override fun execute(input: LoseOfferRequest): Flow<Resource<List<CartItem>>> {
        return cartRepo.loseOffer(input)
    }
}
