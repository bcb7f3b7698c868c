/*
 * Singleton mutable property reference delegating to CartItemDT's non-null productId.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.model

import kotlin.reflect.KMutableProperty1

internal object CartItemProductIdField : KMutableProperty1<CartItemDT, Int> by CartItemDT::productId
