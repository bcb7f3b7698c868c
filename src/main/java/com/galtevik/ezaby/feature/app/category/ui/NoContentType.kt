/*
 * A content-type function that returns null for every item it receives.
 */
package com.galtevik.ezaby.feature.app.category.ui

private object NoContentType : (Any?) -> Nothing? {override fun invoke(p1: Any?) = null}
