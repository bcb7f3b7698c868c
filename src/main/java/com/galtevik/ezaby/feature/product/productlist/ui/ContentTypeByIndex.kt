/*
 * Turns a per-item content-type function into an index lookup for lazy lists by applying it to
 * items[index].
 */
package com.galtevik.ezaby.feature.product.productlist.ui

data class ContentTypeByIndex(
    private val contentType: (Any?) -> Any?, private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
