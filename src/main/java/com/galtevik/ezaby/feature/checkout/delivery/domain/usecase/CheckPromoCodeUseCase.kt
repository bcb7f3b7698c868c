/*
 * Exposes promo-code checking as a callable object. It forwards the code string to the
 * repository's Flow without validating or trimming it.
 */
package com.galtevik.ezaby.feature.checkout.delivery.domain.usecase

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.PromoCode
import com.galtevik.ezaby.feature.checkout.delivery.domain.repo.DeliveryCheckoutRepo
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class CheckPromoCodeUseCase @Inject constructor(
    private val checkoutRepo: DeliveryCheckoutRepo,
) {
    /**
     * Because invoke is an operator, callers can write useCase(code).
     */
    operator fun invoke(code: String): Flow<Resource<PromoCode?>> = checkoutRepo.checkPromoCode(code)
}
