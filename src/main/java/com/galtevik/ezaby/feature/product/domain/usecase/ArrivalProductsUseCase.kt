/*
 * Exposes the list of newly arrived products by returning the repository's Flow unchanged.
 */
package com.galtevik.ezaby.feature.product.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ArrivalProductsUseCase @Inject constructor(
    private val productRepo: ProductRepo
) : BaseUseCase<Unit, Resource<List<Product>>> {

    /**
     * The input is Unit, so nothing is forwarded. Unlike the paged use cases, this one keeps no
     * paging state.
     */
    override fun execute(input: Unit): Flow<Resource<List<Product>>> {
      return   productRepo.getArrivalProduct()
    }
}
