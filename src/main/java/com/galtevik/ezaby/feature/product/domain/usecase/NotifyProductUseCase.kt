/*
 * Exposes the repository's notifyProduct call as a use case that takes a whole Product; only its
 * id is forwarded, and the repository's flow is returned as is, typed as a Resource of Any.
 */
package com.galtevik.ezaby.feature.product.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class NotifyProductUseCase @Inject constructor(
    private val productRepo: ProductRepo
) : BaseUseCase<Product, Resource<Any>> {
    override fun execute(input: Product): Flow<Resource<Any>> {
        return productRepo.notifyProduct(input.id)
    }
}
