/*
 * Zero-argument callback that, when invoked, sends a RemoveRelatedFromCart event carrying both the
 * main cart item and the related product to the action handler.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart
import com.galtevik.ezaby.feature.checkout.cart.screens.state.CartEventUi

internal class RemoveRelatedFromCartAction(
    private val action: (CartEventUi) -> Unit,
    private val mainCartItem: ProductCart,
    private val productCart: ProductCart
) : () -> Unit {
    override fun invoke() {
        action.invoke(CartEventUi.RemoveRelatedFromCart(mainCartItem, productCart))
    }
}
