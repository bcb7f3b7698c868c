/*
 * Content-type function that returns null for every item, whatever its value.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

internal object PrescriptionFirstNullContentType : (String) -> Nothing? {
    override fun invoke(item: String) = null
}
