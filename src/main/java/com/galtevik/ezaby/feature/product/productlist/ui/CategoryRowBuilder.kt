/*
 * Builds a LazyListScope block that emits one item per category, taking content from
 * RowItemsContent with this view model and a content type from RowItemsNullKey.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.product.productlist.ProductListViewModel

public inline fun ProductListViewModel.CategoryRowBuilder(categories: List<Category>): LazyListScope.() -> Unit {
    val viewModel = this
    return {
        // With a null key, items are identified only by their position in the list.
        items(
            count = categories.size,
            key = null,
            contentType = categories.RowItemsContentTypeWrapper { item -> item.RowItemsNullKey() },
            itemContent = RowItemsContent(categories, viewModel)
        )
    }
}
