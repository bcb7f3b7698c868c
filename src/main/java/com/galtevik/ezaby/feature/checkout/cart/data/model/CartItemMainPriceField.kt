/*
 * Named mutable property reference delegating to CartItemDT's nullable mainPrice.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.model

import kotlin.reflect.KMutableProperty1

internal object CartItemMainPriceField : KMutableProperty1<CartItemDT, Double?> by CartItemDT::mainPrice
