/*
 * Immutable UI state for autocomplete results: a loading flag, an optional API error, and a result
 * list that defaults to null.
 */
package com.galtevik.ezaby.feature.product.search.ui.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.product.search.domain.model.AutoCompleteSearch

data class SearchState(
    val isLoading: Boolean = false,
    val result: List<AutoCompleteSearch>? = null,
    val apiError: APIError? = null
)
