/*
 * Item key function that ignores its argument and always returns null.
 */
package com.galtevik.ezaby.feature.product.productdetails.ui

private data object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
