/*
 * Waits 0.3 seconds, then sends a CountChange event for the given cart product through the
 * supplied callback.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart
import com.galtevik.ezaby.feature.checkout.cart.screens.state.CartEventUi
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

private suspend fun dispatchCountChange(
    action: (CartEventUi) -> Unit,
    productCart: ProductCart,
) {
    // If the calling coroutine is cancelled during this wait, the event is never sent.
    delay(0.3.seconds)
    action(CartEventUi.CountChange(productCart))
}
