/*
 * Named mutable property reference delegating to CartItemDT's nullable unitId.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.model

import kotlin.reflect.KMutableProperty1

internal object CartItemUnitIdField : KMutableProperty1<CartItemDT, Int?> by CartItemDT::unitId
