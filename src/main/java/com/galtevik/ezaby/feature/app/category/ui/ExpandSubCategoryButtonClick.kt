/*
 * Click handler that passes the whole subCategory, not one of its children, to previewProduct when
 * invoked.
 */
package com.galtevik.ezaby.feature.app.category.ui

import com.galtevik.ezaby.feature.app.category.domain.model.Category

internal class ExpandSubCategoryButtonClick(
    private val previewProduct: (category: Category) -> Unit,
    private val subCategory: Category,
) : () -> Unit {
    override fun invoke() {
        previewProduct(subCategory)
    }
}
