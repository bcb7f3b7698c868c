/*
 * Item function that ignores its argument and always returns null.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

data object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
