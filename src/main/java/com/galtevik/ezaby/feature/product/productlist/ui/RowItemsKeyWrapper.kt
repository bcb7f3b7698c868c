/*
 * Adapts a per-element key function to an index-based one; an index outside the list throws.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

public inline fun <T> List<T>.RowItemsKeyWrapper(noinline key: (T) -> Any): (index: Int) -> Any {
    return { index -> key(this[index]) }
}
