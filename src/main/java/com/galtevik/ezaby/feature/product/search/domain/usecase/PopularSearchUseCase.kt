/*
 * Exposes the repository's popular-search stream as a use case that takes Unit input and adds no
 * mapping or state of its own.
 */
package com.galtevik.ezaby.feature.product.search.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.product.search.domain.model.SearchQuery
import com.galtevik.ezaby.feature.product.search.domain.repo.SearchRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class PopularSearchUseCase @Inject constructor(
    private val searchRepo: SearchRepo
) : BaseUseCase<Unit, Resource<List<SearchQuery>>> {

    /**
     * The input is ignored; Unit only satisfies the BaseUseCase signature.
     */
    override fun execute(input: Unit): Flow<Resource<List<SearchQuery>>> {
        return searchRepo.getPopularSearch()
    }

}
