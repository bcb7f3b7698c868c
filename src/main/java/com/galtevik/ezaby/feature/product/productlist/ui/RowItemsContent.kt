/*
 * Supplies per-index content for the category row: each slot reads the view model's filter state,
 * marks its category selected when it is found there, and routes a selection back through
 * CategorySelectHandler.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.product.productlist.ProductListViewModel

public fun RowItemsContent(
    items: List<Category>,
    viewModel: ProductListViewModel
): @Composable
LazyItemScope.(index: Int) -> Unit {
    return { index ->
        val category = items[index]
        // Read each time the slot composes; a null selection means no category shows as selected.
        val selectedCategory = viewModel.filterStateUi.selectedCategory
        // A category is shown as selected when the filter already holds one with the same id
        val isSelected = selectedCategory?.firstOrNull { it.id == category.id } != null
        CategoryFilterElement(isSelected, category) { selected ->
            viewModel.CategorySelectHandler(selected)
        }
    }
}
