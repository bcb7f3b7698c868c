package com.galtevik.ezaby.core.compose.ui.product

import androidx.compose.foundation.lazy.LazyListScope

// LazyRow content that shows loading placeholder items
internal object ProductSectionGridLoadingItems : Function1<LazyListScope, Unit> {
    /**
     * Always three placeholders, whatever number of products later arrives.
     */
    override fun invoke(lazyRow: LazyListScope) {
        // Adds 3 loading items to the lazy row
        lazyRow.items(
            count = 3,
            itemContent = productPlaceholderItem
        )
    }
}
