/*
 * Holds one immutable snapshot of the cart screen; the defaults describe a screen that is not
 * loading, allows submission and has no navigation pending.
 */
package com.galtevik.ezaby.feature.checkout.cart.screens.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.checkout.cart.domain.model.ProductCart

/**
 * Totals, items and error default to null, so "nothing loaded" stays distinct from an empty item
 * list.
 */
data class CartState(
    val isLoading: Boolean = false,
    val canSubmit: Boolean = true,
    val subtotal: Double? = null,
    val saving: Double? = null,
    val cartChangeMessage: String? = null,
    val items: List<ProductCart>? = null,
    val apiError: APIError? = null,

    val moveToCheckOut: Boolean = false,
    val moveToAuth: Boolean = false,

    val moveToVerified: Boolean = false

)
