/*
 * Handles the answer from the remove confirmation dialog. A yes sends RemoveFromCart for the
 * product, and either answer hides the dialog.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.runtime.MutableState
import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart
import com.galtevik.ezaby.feature.checkout.cart.screens.state.CartEventUi

private class RemoveConfirmAction(
    private val action: (CartEventUi) -> Unit,
    private val productCart: ProductCart,
    private val showRemoveDialog: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(yes: Boolean) {
        if (yes) action(CartEventUi.RemoveFromCart(productCart))
        // This runs for both answers, so answering no also closes the dialog.
        showRemoveDialog.value = false
    }
}
