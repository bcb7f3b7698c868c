/*
 * Maps an index in the sub-list to the key function's result for that element.
 */
package com.galtevik.ezaby.feature.app.category.ui

private class SubItemKeyAt(private val key: (Any?)-> Any, private val items: List<Any?>): (Int)->Any {
    override operator fun invoke(p1: Int) = key.invoke(items[p1])
}
