/*
 * Singleton mutable property reference delegating to CartItemDT's nullable relatedId.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.model

import kotlin.reflect.KMutableProperty1

internal object CartItemRelatedIdField : KMutableProperty1<CartItemDT, Int?> by CartItemDT::relatedId
