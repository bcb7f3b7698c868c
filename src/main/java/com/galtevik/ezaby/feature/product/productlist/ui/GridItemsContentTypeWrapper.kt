/*
 * Adapts a per-element content-type function to the index-based form lazy grids call.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

public inline fun <T> List<T>.GridItemsContentTypeWrapper(noinline contentType: (T) -> Any?): (index: Int) -> Any? {
    return { index -> contentType(this[index]) }
}
