/*
 * Maps a lazy-list index to an item key by applying key to the image at that index in items.
 */
package com.galtevik.ezaby.core.compose.ui.insurance

import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceImage

private class InsuranceCardImageKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<InsuranceImage>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
