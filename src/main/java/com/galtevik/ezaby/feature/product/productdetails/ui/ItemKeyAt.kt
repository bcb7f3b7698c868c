/*
 * Turns a list index into a key by passing the item at that index to key.
 */
package com.galtevik.ezaby.feature.product.productdetails.ui

private data class ItemKeyAt(
    val key: (Any?) -> Any,
    val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
