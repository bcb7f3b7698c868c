/*
 * Key or content-type function that ignores its item and always returns null.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

public object NullKeyProvider : (Any?) -> Nothing? {
  override fun invoke(item: Any?): Nothing? {
    return null
  }
}
