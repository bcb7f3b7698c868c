/*
 * Named reference reading and writing CartItemDT's nullable Double quantity.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.model

import kotlin.reflect.KMutableProperty1

internal object CartItemQuantityField : KMutableProperty1<CartItemDT, Double?> by CartItemDT::quantity
