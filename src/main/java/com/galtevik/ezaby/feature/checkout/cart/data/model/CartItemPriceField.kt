/*
 * Named mutable reference delegating every call to CartItemDT's nullable price.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.model

import kotlin.reflect.KMutableProperty1

internal object CartItemPriceField : KMutableProperty1<CartItemDT, Double?> by CartItemDT::price
