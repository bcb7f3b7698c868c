/*
 * Wraps a no-argument action so that invoking the wrapper runs it once.
 */
package com.galtevik.ezaby.feature.checkout.cart.screens

private class CartFooterAction(
    private val action: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
