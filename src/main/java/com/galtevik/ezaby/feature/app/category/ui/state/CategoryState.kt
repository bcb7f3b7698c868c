/*
 * Immutable screen state, which CategoryViewModel copies on each change.
 */
package com.galtevik.ezaby.feature.app.category.ui.state

import com.galtevik.ezaby.feature.app.category.domain.model.Category

/**
 * When categories load, a selectedId of 0 counts as no selection.
 */
data class CategoryState(
    val isLoading: Boolean = false,
    val selectedId: Int? = null,
    val mainCategory: List<Category>? = null,
    val subCategory: List<Category>? = null,
)
