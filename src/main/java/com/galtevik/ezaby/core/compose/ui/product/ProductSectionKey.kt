package com.galtevik.ezaby.core.compose.ui.product

// A lambda to provide a key for each item in a list
internal class ProductSectionKey(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    // Returns the key for the item at the given index
    override fun invoke(index: Int): Any {
        // The index must be below items.size, and Compose requires the returned keys to be unique
        // within the list.
        return key(items[index])
    }
}
