/*
 * A function object that writes each offer flag it receives into the MutableState it wraps.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.runtime.MutableState

internal class HasOfferChangedCallback(
    private val hasOffer: MutableState<Boolean>
) :
    ((Boolean) -> Unit) {
    override fun invoke(value: Boolean) {
        hasOffer.value = value
    }
}
