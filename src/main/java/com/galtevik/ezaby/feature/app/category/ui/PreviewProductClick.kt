/*
 * A no-argument click action that passes its stored category to the previewProduct callback.
 */
package com.galtevik.ezaby.feature.app.category.ui

import com.galtevik.ezaby.feature.app.category.domain.model.Category

private class PreviewProductClick(private val previewProduct: (Category)->Unit, private val subSubCategory: Category): ()-> Unit {
    override fun invoke() {
        previewProduct.invoke(subSubCategory)
    }
}
