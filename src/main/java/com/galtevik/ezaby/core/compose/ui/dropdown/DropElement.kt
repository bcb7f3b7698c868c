/*
 * Items expose an Int key, a title, and an imageUrl that defaults to null.
 */
package com.galtevik.ezaby.core.compose.ui.dropdown

interface DropElement {
    val key: Int
    val title: String
    val imageUrl: String? get() = null
}
