/*
 * Turns a list index into a content type by applying contentType to that item.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

class OrderItemsContentTypeSelector(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any = contentType(items[index])
}
