/*
 * Turns a per-item content-type function into a lookup by list index, and an index outside the
 * list throws.
 */
package com.galtevik.ezaby.feature.main.home.ui

internal class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
