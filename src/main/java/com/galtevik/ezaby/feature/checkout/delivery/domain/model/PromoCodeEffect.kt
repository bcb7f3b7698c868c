/*
 * The six kinds of effect a promo code can carry.
 */
package com.galtevik.ezaby.feature.checkout.delivery.domain.model

enum class PromoCodeEffect {
    GENERAL, PRODUCT, BRAND, CATEGORY, FIRSTORDER, SHIPPING
}
