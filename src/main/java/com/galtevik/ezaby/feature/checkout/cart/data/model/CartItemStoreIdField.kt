/*
 * Singleton mutable property reference delegating to CartItemDT's non-null storeId.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.model

import kotlin.reflect.KMutableProperty1

internal object CartItemStoreIdField : KMutableProperty1<CartItemDT, Int> by CartItemDT::storeId
