/*
 * Flips a product's favourite flag by asking the repository to set the opposite of its current UI
 * state.
 */
package com.galtevik.ezaby.feature.product.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ChangeFavouriteUseCase @Inject constructor(
    private val productRepo: ProductRepo
) : BaseUseCase<Product, Resource<Any>> {

    override fun execute(input: Product): Flow<Resource<Any>> {
        // The new value is derived from uiState.isFavourite, so the Product passed in must reflect
        // the flag as it stands now.
        return productRepo.updateFavouriteStatus(input.id,!input.uiState.isFavourite)
    }
}
