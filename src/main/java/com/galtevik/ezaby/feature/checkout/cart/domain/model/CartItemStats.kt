/*
 * Snapshot of cart status: a loading flag, a count, the matching CartItem if any, and selected
 * unit, stock and offer.
 */
package com.galtevik.ezaby.feature.checkout.cart.domain.model

import com.galtevik.ezaby.feature.product.domain.model.Offer
import com.galtevik.ezaby.feature.product.domain.model.ProductUnit
import com.galtevik.ezaby.feature.product.domain.model.Stock

/**
 * Defaults give an idle empty state: not loading, zero count, all references null.
 */
data class CartItemStats(
    val isLoading: Boolean = false,
    val count: Double = 0.0,
    val cartItem: CartItem ?= null,
    val selectedUnit: ProductUnit? = null,
    val selectedStock: Stock? = null,
    val selectedOffer: Offer? = null
)
