/*
 * Turns a per-item key function into a lookup by position in items.
 */
package com.galtevik.ezaby.core.compose.ui.insurance

class CheckoutBodyKey<T : Any?>(private val key: ((item: T) -> Any), private val items: List<T>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An index outside items throws rather than yielding a key.
        return key.invoke(items[index])
    }
}
