/*
 * A promo code with an id, a type from the data layer, an amount, its code text and an effect
 * kind.
 */
package com.galtevik.ezaby.feature.checkout.delivery.domain.model

import com.galtevik.ezaby.feature.checkout.delivery.data.model.PromoCodeType

data class PromoCode(
    val id: Int,
    val type: PromoCodeType,
    val amount: Double,
    val code: String,
    val effectType: PromoCodeEffect
)
