/*
 * A click action that flips the expanded flag directly on the stored Category object.
 */
package com.galtevik.ezaby.feature.app.category.ui

import com.galtevik.ezaby.feature.app.category.domain.model.Category

internal class ToggleExpandedClick(private val subCategory: Category) : ()-> Unit {
    override operator fun invoke() {
        subCategory.expanded = !subCategory.expanded
    }
}
