/*
 * Content-type function that returns null for every item, so all items share one type.
 */
package com.galtevik.ezaby.feature.main.home.ui

internal object NullContentType : (Any?) -> Any? {

    override fun invoke(item: Any?): Nothing? = null
}
