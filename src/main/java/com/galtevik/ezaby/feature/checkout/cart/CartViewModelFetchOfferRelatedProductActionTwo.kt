/*
 * Does nothing when invoked; it holds no state, so one shared instance serves every use.
 */
package com.galtevik.ezaby.feature.checkout.cart

internal object CartViewModelFetchOfferRelatedProductActionTwo : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
