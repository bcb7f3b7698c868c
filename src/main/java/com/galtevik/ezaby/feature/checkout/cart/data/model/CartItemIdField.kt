/*
 * Named singleton reference that reads and writes CartItemDT's id property.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.model

import kotlin.reflect.KMutableProperty1

internal object CartItemIdField : KMutableProperty1<CartItemDT, Int> by CartItemDT::id
