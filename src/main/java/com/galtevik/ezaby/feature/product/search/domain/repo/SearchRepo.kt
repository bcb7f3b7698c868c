/*
 * Declares the search data contract: streamed autocomplete, popular and recent query lists,
 * recent-item deletion, and one suspending paged product search.
 */
package com.galtevik.ezaby.feature.product.search.domain.repo

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.search.domain.model.AutoCompleteSearch
import com.galtevik.ezaby.feature.product.search.domain.model.SearchQuery
import kotlinx.coroutines.flow.Flow

interface SearchRepo {
    fun autoCompleteSearch(query: String): Flow<Resource<List<AutoCompleteSearch>>>
    /**
     * The only member that is not a Flow; the caller picks the page, as SearchUseCase does from
     * its stored pagination.
     */
    suspend fun searchProduct(query: String, page: Int): Resource<ResponseWrapper<List<Product>>>
    fun getPopularSearch(): Flow<Resource<List<SearchQuery>>>
    fun getRecentSearch(): Flow<Resource<List<SearchQuery>>>
    /**
     * The id is nullable here and is passed through as given.
     */
    fun deleteRecentSearchItem(id: Int?): Flow<Resource<Any>>
}
