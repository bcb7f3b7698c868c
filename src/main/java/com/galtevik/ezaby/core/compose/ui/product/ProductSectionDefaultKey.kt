package com.galtevik.ezaby.core.compose.ui.product

// Default content type provider: yields null for every item
internal class ProductSectionDefaultKey : Function1<Any?, Any?> {
    /**
     * Returning null puts every item in one shared content type, so any item's composition can be
     * reused for any other.
     */
    override fun invoke(p1: Any?): Any? = null
}
