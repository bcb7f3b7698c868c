/*
 * Callback for one category's checkbox that adds the category to, or removes it from, a shared
 * nullable selection list.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.runtime.MutableState

import com.galtevik.ezaby.feature.app.category.domain.model.Category

import java.util.ArrayList

internal data class CategorySelectionToggle(
    private val category: Category,
    private val selectedCategory: MutableState<List<Category>?>
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        // Copies into a new ArrayList so the state receives a new instance. A null selection
        // starts from an empty list, and add appends even when the category is already present.
        selectedCategory.value = if (selected)
            ArrayList<Category>().also { selectedCategory.value?.let { x -> it.addAll(x) } }
                .apply { add(category) }
        else
            ArrayList<Category>().also { selectedCategory.value?.let { x -> it.addAll(x) } }
                .apply { remove(category) }
    }
}
