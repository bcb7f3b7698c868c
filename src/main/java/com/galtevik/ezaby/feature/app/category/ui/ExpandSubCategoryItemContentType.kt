/*
 * Maps a grid index to a content type by passing items[index] to contentType.
 */
package com.galtevik.ezaby.feature.app.category.ui

class ExpandSubCategoryItemContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
