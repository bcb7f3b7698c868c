/*
 * Wraps the repository's getFrequentlyProductsOfProduct as a use case, passing the integer input
 * straight through and returning the repository's flow unchanged, with no state or paging of its
 * own.
 */
package com.galtevik.ezaby.feature.product.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class FrequentlyProductsUseCase @Inject constructor(
    private val productRepo: ProductRepo
) : BaseUseCase<Int, Resource<List<Product>>> {

    override fun execute(
        input: Int
    ): Flow<Resource<List<Product>>> {
        return productRepo.getFrequentlyProductsOfProduct(input)
    }
}
