/*
 * Holds one autocomplete suggestion string with its score and frequency count.
 */
package com.galtevik.ezaby.feature.product.search.domain.model

data class AutoCompleteSearch(
    val result: String,
    val score: Double,
    val freq: Int,
)
