/*
 * Fetches the products of one offer from the repository in a single call, with no paging state
 * kept here.
 */
package com.galtevik.ezaby.feature.product.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class OfferRelatedProductsUseCase @Inject constructor(
    private val productRepo: ProductRepo
) : BaseUseCase<Int, Resource<List<Product>>> {

    override fun execute(
        input: Int
    ): Flow<Resource<List<Product>>> {
        // The second argument is always 0, whatever the input.
        return productRepo.getProductsOfOffer(input, 0)
    }
}
