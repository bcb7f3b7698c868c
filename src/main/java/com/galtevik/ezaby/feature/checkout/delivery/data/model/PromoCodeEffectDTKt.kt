/*
 * Translates each Gson promo target constant to the domain PromoCodeEffect constant of the same
 * meaning.
 */
@file:JvmName("PromoCodeEffectDTKt")

package com.galtevik.ezaby.feature.checkout.delivery.data.model

import com.galtevik.ezaby.feature.checkout.delivery.domain.model.PromoCodeEffect

fun PromoCodeEffectDT.mapToDomain(): PromoCodeEffect {
    // The when has no else branch, so a constant added to PromoCodeEffectDT stops this compiling
    // until it is mapped here.
    return when(this){
        PromoCodeEffectDT.brand -> PromoCodeEffect.BRAND
        PromoCodeEffectDT.general -> PromoCodeEffect.GENERAL
        PromoCodeEffectDT.shipping -> PromoCodeEffect.SHIPPING
        PromoCodeEffectDT.firstorder -> PromoCodeEffect.FIRSTORDER
        PromoCodeEffectDT.product -> PromoCodeEffect.PRODUCT
        PromoCodeEffectDT.category -> PromoCodeEffect.CATEGORY
    }
}
