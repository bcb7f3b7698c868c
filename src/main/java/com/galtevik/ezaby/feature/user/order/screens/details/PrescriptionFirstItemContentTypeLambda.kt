/*
 * Converts a contentType function that takes an item into one that takes an index, by looking up
 * items[index] first.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

internal class PrescriptionFirstItemContentTypeLambda(
    private val contentType: (String) -> Any?,
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
