/*
 * Events sent from the search UI: typed query text, removal of a recent query by a nullable id,
 * and three parameterless fetch requests.
 */
package com.galtevik.ezaby.feature.product.search.ui.state

sealed class SearchUiEvent {
    data class QueryTextChange(val data: String): SearchUiEvent()
    data class RemoveRecentQuery(val id: Int?): SearchUiEvent()
    object FetchPopularSearch : SearchUiEvent()
    object FetchRecentSearch : SearchUiEvent()
    object FetchArrivalProducts : SearchUiEvent()
}
