/*
 * Turns a per-item content-type function into a lookup by position in items.
 */
package com.galtevik.ezaby.core.compose.ui.insurance

class CheckoutBodyContentType<T : Any?>(private val contentType: (item: T) -> Any?, private val items: List<T>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
