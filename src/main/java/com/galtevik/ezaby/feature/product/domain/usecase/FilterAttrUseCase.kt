/*
 * Fetches filter attributes by passing its arguments straight through to the repository.
 */
package com.galtevik.ezaby.feature.product.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.product.domain.model.FilterAttr
import com.galtevik.ezaby.feature.product.domain.repo.ProductRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class FilterAttrUseCase @Inject constructor(
    private val productRepo: ProductRepo
) {

     /**
      * Callable like a function. The query defaults to null, and the id may be null, since the
      * repository accepts a nullable id.
      */
     operator fun invoke(
        id: Int?,
        page: String,
        query: String? = null,
    ): Flow<Resource<FilterAttr>> = productRepo.getFilterAttr(id,page,query)
}
