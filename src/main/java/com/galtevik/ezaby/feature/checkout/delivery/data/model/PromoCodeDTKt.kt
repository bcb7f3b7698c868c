/*
 * Maps a Gson promo code to the domain PromoCode, turning a missing or null amount into 0.0.
 */
@file:JvmName("PromoCodeDTKt")

package com.galtevik.ezaby.feature.checkout.delivery.data.model

import com.galtevik.ezaby.feature.checkout.delivery.domain.model.PromoCode

fun PromoCodeDT.mapToDomain(): PromoCode{
    return PromoCode(
        id,
        discountType,
        amount ?: 0.0,
        code,
        promoCodeEffect.mapToDomain()
    )
}
