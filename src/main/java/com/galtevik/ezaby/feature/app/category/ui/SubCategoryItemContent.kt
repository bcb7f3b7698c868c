/*
 * Builds the per-index item lambda for the sub-category list. subCategoryItemContent wraps the
 * list, view model and context in one SubCategoryItemContent. The lambda it returns renders each
 * index as an ExpandSubCategoryElement with 14 dp padding, filling the width.
 */
package com.galtevik.ezaby.feature.app.category.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.app.category.ui.state.CategoryEvent
import com.galtevik.ezaby.feature.product.activity.ProductActivity

private class SubCategoryItemContent(private val items: List<Category>, private val viewModel: CategoryViewModel, private val context: Context) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // An index outside the list throws IndexOutOfBoundsException.
        val subCategory = items[index]
        // Each product preview first sends LogOpenCategory with the chosen category and then opens
        // the product list for it, so the log event goes out before the activity starts.
        ExpandSubCategoryElement(
            modifier =
                Modifier
                    .padding(14.dp)
                    .fillMaxWidth(),
            subCategory = subCategory,
            previewProduct = {
                viewModel.onUIEvent(CategoryEvent.LogOpenCategory(it))
                ProductActivity.openProductList(context, it)
            },
        )
    }
}

/**
 * Item content for the sub-category list (the receiver), drawn by [SubCategoryItemContent].
 */
internal fun List<Category>.subCategoryItemContent(
    context: Context,
    viewModel: CategoryViewModel,
): @Composable LazyItemScope.(Int) -> Unit {
    val content = SubCategoryItemContent(this, viewModel, context)
    return { index -> with(content) { Content(index) } }
}
