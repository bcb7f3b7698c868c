/*
 * A sealed set of search input actions, each carrying a query string.
 */
package com.galtevik.ezaby.core.compose.ui.input

sealed class SearchInputAction {
	data class QueryTypeChange(val query: String) : SearchInputAction()
	data class SubmitQuery(val query: String) : SearchInputAction()
}
