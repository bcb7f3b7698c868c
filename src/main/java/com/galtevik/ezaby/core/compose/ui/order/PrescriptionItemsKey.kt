/*
 * Turns a list index into a key by applying key to the string at that index.
 */
package com.galtevik.ezaby.core.compose.ui.order

class PrescriptionItemsKey(
    private val key: (String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
