/*
 * Immutable promo code state: typed text, loading flag, applied code and API error, each
 * defaulting to blank, false or null.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.PromoCode

data class PromoCodeState(
    val promoCode:String = "",
    val isLoading: Boolean = false,
    val appliedPromoCode: PromoCode? = null,
    val apiError: APIError? = null
)
