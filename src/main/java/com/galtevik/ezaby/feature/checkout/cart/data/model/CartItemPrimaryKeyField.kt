/*
 * Property reference to CartItemDT's id, the same property CartItemIdField wraps.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.model

import kotlin.reflect.KMutableProperty1

internal object CartItemPrimaryKeyField : KMutableProperty1<CartItemDT, Int> by CartItemDT::id
