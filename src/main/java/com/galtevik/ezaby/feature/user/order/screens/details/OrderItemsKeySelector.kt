/*
 * Maps a list index to the key computed from that item.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

class OrderItemsKeySelector(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any = key(items[index])
}
