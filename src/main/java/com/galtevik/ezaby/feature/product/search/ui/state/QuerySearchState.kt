/*
 * Immutable UI state for search queries: a loading flag, an optional API error, and SearchQuery
 * data that defaults to null.
 */
package com.galtevik.ezaby.feature.product.search.ui.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.product.search.domain.model.SearchQuery

data class QuerySearchState(
    val isLoading: Boolean = false,
    val apiError: APIError? = null,
    val data: List<SearchQuery>? = null
)
