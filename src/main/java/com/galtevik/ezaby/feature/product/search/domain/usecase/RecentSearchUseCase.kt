/*
 * Wraps the repository's recent-search stream as a use case that takes Unit input and passes
 * results through without sorting, mapping or caching.
 */
package com.galtevik.ezaby.feature.product.search.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.product.search.domain.model.SearchQuery
import com.galtevik.ezaby.feature.product.search.domain.repo.SearchRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RecentSearchUseCase @Inject constructor(
    private val searchRepo: SearchRepo
) : BaseUseCase<Unit, Resource<List<SearchQuery>>> {

    /**
     * The Unit input is unused; the repository alone decides which recent queries come back.
     */
    override fun execute(input: Unit): Flow<Resource<List<SearchQuery>>> {
        return searchRepo.getRecentSearch()
    }

}
