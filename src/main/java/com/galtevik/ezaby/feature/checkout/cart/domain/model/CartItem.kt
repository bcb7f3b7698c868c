/*
 * Holds one cart entry as immutable data: ids, quantity and two prices, with unit, stock, offer
 * and related ids nullable.
 */
package com.galtevik.ezaby.feature.checkout.cart.domain.model

data class CartItem(
    val id: Int,

    val pId: Int,

    val storeId: Int,

    val unitId: Int? = null,

    val stockId: Int? = null,

    val quantity: Double,

    val price: Double,

    val mainPrice: Double,

    val offerId: Int? = null,

    val relatedId: Int? = null
)
