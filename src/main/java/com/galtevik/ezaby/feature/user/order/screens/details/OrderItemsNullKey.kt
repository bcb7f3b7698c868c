/*
 * Returns null for every input, including null itself.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

class OrderItemsNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
