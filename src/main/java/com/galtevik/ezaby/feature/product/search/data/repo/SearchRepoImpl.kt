/*
 * Implements the search repository over SearchApi, turning transport models into domain models.
 * Popular, recent and autocomplete results are unwrapped from ResponseWrapper.data and returned as
 * a Flow of Resource through safeApiCallGenericFlow. Deletion hands the raw Retrofit Response to
 * safeApiCallGenericResponseFlow. Product search is instead a suspend call through
 * safeApiCallGeneric that yields one Resource holding a rebuilt wrapper.
 */
package com.galtevik.ezaby.feature.product.search.data.repo

import com.galtevik.ezaby.core.network.NetworkRemoteServiceCall
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.network.response.ResponseWrapper
import com.galtevik.ezaby.feature.product.data.mapper.ProductMapper
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.search.data.remote.api.SearchApi
import com.galtevik.ezaby.feature.product.search.data.remote.request.AutoCompleteRequest
import com.galtevik.ezaby.feature.product.search.data.remote.request.SearchRequest
import com.galtevik.ezaby.feature.product.search.domain.model.AutoCompleteSearch
import com.galtevik.ezaby.feature.product.search.domain.model.SearchQuery
import com.galtevik.ezaby.feature.product.search.domain.repo.SearchRepo
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class SearchRepoImpl @Inject constructor(
    private val searchApi: SearchApi,
    private val productMapper: ProductMapper
) : SearchRepo, NetworkRemoteServiceCall {

    override fun getPopularSearch(): Flow<Resource<List<SearchQuery>>> = safeApiCallGenericFlow {
        // A null data field counts as failure: an Exception carrying the server's message is
        // thrown instead of returning an empty list.
        searchApi.getPopularSearch().let { response ->
            response.data?.map { SearchQuery(it.id, it.value) } ?: throw Exception(response.message)
        }
    }

    override fun getRecentSearch(): Flow<Resource<List<SearchQuery>>> = safeApiCallGenericFlow {
        searchApi.getRecentSearch().let { response ->
            response.data?.map { SearchQuery(it.id, it.value) } ?: throw Exception(response.message)
        }
    }

    override fun deleteRecentSearchItem(id: Int?): Flow<Resource<Any>> = safeApiCallGenericResponseFlow {
        // The body is {"id": id}. A null id is kept as a null value in the map rather than being
        // dropped.
        searchApi.deleteRecentSearch(hashMapOf("id" to id))
    }

    override fun autoCompleteSearch(query: String): Flow<Resource<List<AutoCompleteSearch>>> = safeApiCallGenericFlow {
        searchApi.autComplete(AutoCompleteRequest(query)).let { response ->
            response.data?.map { AutoCompleteSearch(it.text, it.score ?: 0.0, it.freq ?: 0) } ?: throw Exception(response.message)
        }
    }

    /**
     * Returns the whole wrapper, not just a list, so callers keep pagination and status; unlike
     * the calls above, null data becomes an empty list here instead of throwing.
     */
    override suspend fun searchProduct(query: String, page: Int): Resource<ResponseWrapper<List<Product>>> = safeApiCallGeneric {
        searchApi.searchProduct(page, SearchRequest(query)).let {
            // Status, message and pagination are copied unchanged, and only the product list is
            // converted by productMapper.
            ResponseWrapper(
                data = it.data?.let { products -> productMapper.mapDomainListToModel(products) } ?: emptyList(),
                status = it.status,
                message = it.message,
                pagination = it.pagination
            )
        }
    }

}
