/*
 * Ignores its argument and returns null for every input, typed so it fits a nullable result.
 */
package com.galtevik.ezaby.core.compose.ui.order

object PrescriptionItemsNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
