/*
 * Turns a list index into a content type by passing items[index] to contentType; out-of-range
 * indices throw.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

public class IndexedItemContentType(
  private val contentType: (Any?) -> Any?,
  private val items: List<Any?>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    return contentType(items[index])
  }
}
