/*
 * Adds five items to the lazy list scope it is given.
 */
package com.galtevik.ezaby.feature.product.productdetails.ui

import androidx.compose.foundation.lazy.LazyListScope

private data object RelatedItemsBuilder : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        lazyRow.items(5) {
        }
    }
}
