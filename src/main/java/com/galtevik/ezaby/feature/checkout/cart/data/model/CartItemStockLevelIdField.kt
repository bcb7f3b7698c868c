/*
 * Named property reference for CartItemDT's nullable stockLevelId value.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.model

import kotlin.reflect.KMutableProperty1

internal object CartItemStockLevelIdField : KMutableProperty1<CartItemDT, Int?> by CartItemDT::stockLevelId
