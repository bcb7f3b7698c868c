/*
 * A callback that forwards each new count to updateCount on the captured ProductCart.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart

private class UpdateCountAction(
    private val productCart: ProductCart,
) : (Double) -> Unit {

    override fun invoke(count: Double) {
        productCart.updateCount(count)
    }
}
