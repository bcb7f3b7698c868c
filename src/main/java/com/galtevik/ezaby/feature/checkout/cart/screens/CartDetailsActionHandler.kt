/*
 * Forwards each cart card event unchanged to the view model's onUiEvent, giving the card a plain
 * function-typed event handler.
 */
package com.galtevik.ezaby.feature.checkout.cart.screens

import com.galtevik.ezaby.feature.checkout.cart.CartViewModel
import com.galtevik.ezaby.feature.checkout.cart.screens.state.CartEventUi

internal class CartDetailsActionHandler(
    private val viewModel: CartViewModel,
) : Function1<CartEventUi, Unit> {
    override fun invoke(action: CartEventUi) {
        viewModel.onUiEvent(action)
    }
}
