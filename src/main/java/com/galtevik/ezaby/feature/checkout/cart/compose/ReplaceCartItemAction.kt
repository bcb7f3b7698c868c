/*
 * Zero-argument callback that wraps mainCartItem in a ReplaceCartItem event and passes it to the
 * action handler on each invocation.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart
import com.galtevik.ezaby.feature.checkout.cart.screens.state.CartEventUi

internal class ReplaceCartItemAction(
    private val action: (CartEventUi) -> Unit,
    private val mainCartItem: ProductCart
) : () -> Unit {
    override fun invoke() {
        action.invoke(CartEventUi.ReplaceCartItem(mainCartItem))
    }
}
