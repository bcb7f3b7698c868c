/*
 * Singleton property reference for reading and writing CartItemDT's nullable offerId.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.model

import kotlin.reflect.KMutableProperty1

internal object CartItemOfferIdField : KMutableProperty1<CartItemDT, Int?> by CartItemDT::offerId
