/*
 * Turns a per-item key function into an index lookup by applying it to items[index].
 */
package com.galtevik.ezaby.feature.product.productlist.ui

data class ItemKeyByIndex(
    private val key: (Any?) -> Any?, private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
