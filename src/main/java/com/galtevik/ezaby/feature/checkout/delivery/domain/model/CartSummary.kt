/*
 * Money figures for a cart at checkout; each amount is nullable and defaults to null.
 */
package com.galtevik.ezaby.feature.checkout.delivery.domain.model

data class CartSummary(
    val subTotal: Double? = null,
    val saving: Double? = null,
    val deliveryFees: Double? = null,
    val promCode: Double? = null,
    val total: Double? = null
)
