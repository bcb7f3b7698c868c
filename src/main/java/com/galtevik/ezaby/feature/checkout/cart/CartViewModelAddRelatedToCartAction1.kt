/*
 * Does nothing when invoked; the add-related error handler sets it as the error's action.
 */
package com.galtevik.ezaby.feature.checkout.cart

internal object CartViewModelAddRelatedToCartAction1 : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
