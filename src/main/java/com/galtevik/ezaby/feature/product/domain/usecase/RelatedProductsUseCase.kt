/*
 * Forwards its integer input to the repository's getRelatedProductsOfProduct and returns that flow
 * as is; unlike the paged use cases, it keeps no state between calls.
 */
package com.galtevik.ezaby.feature.product.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class RelatedProductsUseCase @Inject constructor(
    private val productRepo: ProductRepo
) : BaseUseCase<Int, Resource<List<Product>>> {

    override fun execute(
        input: Int
    ): Flow<Resource<List<Product>>> {
        return productRepo.getRelatedProductsOfProduct(input)
    }
}
