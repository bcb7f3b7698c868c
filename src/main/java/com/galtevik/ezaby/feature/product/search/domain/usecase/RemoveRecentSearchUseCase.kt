/*
 * Passes a recent-search deletion to the repository and returns its result stream, typed only as a
 * Resource of Any.
 */
package com.galtevik.ezaby.feature.product.search.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.product.search.domain.repo.SearchRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RemoveRecentSearchUseCase @Inject constructor(
    private val searchRepo: SearchRepo
) : BaseUseCase<Int?, Resource<Any>> {

    /**
     * A null id goes straight through; this class neither rejects nor interprets it.
     */
    override fun execute(input: Int?): Flow<Resource<Any>> {
        return searchRepo.deleteRecentSearchItem(id = input)
    }

}
