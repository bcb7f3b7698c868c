/*
 * Turns a list index into a content type by applying contentType to the string at that index.
 */
package com.galtevik.ezaby.core.compose.ui.order

class PrescriptionItemsContentType(
    private val contentType: (String) -> Any?,
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
