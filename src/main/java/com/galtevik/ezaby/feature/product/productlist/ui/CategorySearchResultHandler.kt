/*
 * Callback that replaces a Compose state's category list with each search result it receives, so
 * readers of that state recompose.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.runtime.MutableState

import com.galtevik.ezaby.feature.app.category.domain.model.Category

internal data class CategorySearchResultHandler(private val data: MutableState<List<Category>>) :
    (List<Category>) -> Unit {
    override fun invoke(searchResult: List<Category>) {
        data.value = searchResult
    }
}
