/*
 * Maps a list index to the contentType result for the element there.
 */
package com.galtevik.ezaby.feature.app.category.ui

private class ItemContentTypeAt(private val contentType: (Any?)->Any, private val items: List<Any?>): (Int)->Any {
    override operator fun invoke(p1: Int) = contentType.invoke(items[p1])
}
