/*
 * Adapts a span function that takes an element into the index-based span lambda lazy grids call,
 * looking the element up in the receiver list each time.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

public inline fun <T> List<T>.GridItemsSpanWrapper(noinline span: (LazyGridItemSpanScope, T) -> GridItemSpan): (LazyGridItemSpanScope, Int) -> GridItemSpan {
    return { scope, index -> span(scope, this[index]) }
}
