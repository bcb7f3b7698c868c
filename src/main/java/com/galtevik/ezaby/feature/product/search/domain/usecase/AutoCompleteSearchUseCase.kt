/*
 * Passes the typed query to the repository's autocomplete stream without trimming, filtering or
 * debouncing, so callers own any throttling of input.
 */
package com.galtevik.ezaby.feature.product.search.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.product.search.domain.model.AutoCompleteSearch
import com.galtevik.ezaby.feature.product.search.domain.repo.SearchRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class AutoCompleteSearchUseCase @Inject constructor(
    private val searchRepo: SearchRepo
) : BaseUseCase<String, Resource<List<AutoCompleteSearch>>> {

    /**
     * The input string becomes the query argument unchanged, even when it is empty.
     */
    override fun execute(input: String): Flow<Resource<List<AutoCompleteSearch>>> {
        return searchRepo.autoCompleteSearch(query = input)
    }

}
