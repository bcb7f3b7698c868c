package com.galtevik.ezaby.core.compose.ui.product

// A lambda to provide a content type for each item in a list
internal class ProductSectionContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    // Returns the content type for the item at the given index
    override fun invoke(index: Int): Any? {
        // The index must be below items.size; items with equal content types can reuse each
        // other's compositions.
        return contentType(items[index])
    }
}
