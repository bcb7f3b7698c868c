/*
 * Fills the lazy grid with one cell per child of subCategory. Each cell is drawn by
 * ExpandSubCategoryItemContent with the same previewProduct callback.
 */
package com.galtevik.ezaby.feature.app.category.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope

import com.galtevik.ezaby.feature.app.category.domain.model.Category

internal class ExpandSubCategoryGrid(
    private val subCategory: Category,
    private val previewProduct: (category: Category) -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(gridScope: LazyGridScope) {
        // A null child list becomes an empty one, so the grid gets zero items instead of failing.
        val sub = subCategory.sub ?: arrayListOf()
        gridScope.items(
            sub.size,
            // every item shares the default (null) content type
            contentType = ExpandSubCategoryItemContentType(
                { null },
                sub
            ),
            itemContent = { ExpandSubCategoryItemContent(sub, previewProduct).invoke(this, it) }
        )
    }
}
