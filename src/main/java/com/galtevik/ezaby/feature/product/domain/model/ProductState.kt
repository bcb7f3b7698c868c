/*
 * Holds product screen state as one immutable value: loading flags, quantity, stock and favourite
 * flags, plus the selected offer, cart item, stock and unit.
 */
package com.galtevik.ezaby.feature.product.domain.model

import com.galtevik.ezaby.feature.checkout.cart.domain.model.CartItem

data class ProductState(
    val isLoading: Boolean = false,
    val isFavLoading: Boolean = false,
    val count: Double = 0.0,
    val hasStock: Boolean = true,
    val isFavourite: Boolean = false,
    val selectedOffer: Offer? = null,
    val cartItem: CartItem? = null,
    val selectedStock: Stock? = null,
    val selectedUnit: ProductUnit? = null,
)
