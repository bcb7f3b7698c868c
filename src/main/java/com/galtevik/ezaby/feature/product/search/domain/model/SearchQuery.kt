/*
 * Pairs a search query string with its integer identifier.
 */
package com.galtevik.ezaby.feature.product.search.domain.model

data class SearchQuery(
    val id: Int,
    val query: String
)
