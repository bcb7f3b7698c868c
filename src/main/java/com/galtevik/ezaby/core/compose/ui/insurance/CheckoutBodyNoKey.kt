package com.galtevik.ezaby.core.compose.ui.insurance

// Default content type: every item maps to null.
object CheckoutBodyNoKey : (Any?) -> Any? {
    /**
     * The item is ignored, so every item shares one content type.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
