/*
 * Relative endpoint paths for cart calls; adding items and the cart summary share one path.
 */
package com.galtevik.ezaby.core.network

internal object CartUrl {
    const val addToCartUrl = "cart/items"
    const val cartSummaryUrl = "cart/items"
    const val cartDetailsUrl = "cart/details"
    const val removeFromCart = "cart/remove"
    const val loseOffer = "cart/lose-offer"
}
