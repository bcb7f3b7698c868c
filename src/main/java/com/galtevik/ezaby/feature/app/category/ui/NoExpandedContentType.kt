/*
 * Returns null as the content type for any item, including null.
 */
package com.galtevik.ezaby.feature.app.category.ui

private object NoExpandedContentType : (Any?) -> Nothing? {override fun invoke(p1: Any?) = null}
