/*
 * Gson shape of a promo code, holding its discount amount and type and what the discount applies
 * to.
 */
package com.galtevik.ezaby.feature.checkout.delivery.data.model

import com.google.gson.annotations.SerializedName

data class PromoCodeDT(
    @SerializedName("id")
    val id: Int,
    @SerializedName("amount")
    val amount: Double?,
    @SerializedName("code")
    val code: String,
    @SerializedName("discount_type")
    val discountType: PromoCodeType,
    @SerializedName("promo_for")
    val promoCodeEffect: PromoCodeEffectDT
)
