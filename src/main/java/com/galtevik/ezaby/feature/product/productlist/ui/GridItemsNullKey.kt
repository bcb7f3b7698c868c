/*
 * Returns null for any receiver, so used as a content-type function it puts every element in one
 * type.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

public inline fun <T> T.GridItemsNullKey(): Nothing? {
    return null
}
