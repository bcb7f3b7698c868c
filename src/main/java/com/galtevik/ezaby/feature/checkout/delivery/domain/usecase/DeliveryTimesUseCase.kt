/*
 * Adapts the repository's delivery-time lookup to the BaseUseCase execute contract. The date is
 * passed through unchanged, and the repository's Flow is returned as it is.
 */
package com.galtevik.ezaby.feature.checkout.delivery.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.DeliveryTime
import com.galtevik.ezaby.feature.checkout.delivery.domain.repo.DeliveryCheckoutRepo
import kotlinx.coroutines.flow.Flow
import java.util.Date
import javax.inject.Inject

class DeliveryTimesUseCase @Inject constructor(
    private val checkoutRepo: DeliveryCheckoutRepo,
) : BaseUseCase<Date, Resource<List<DeliveryTime>>> {
    /**
     * No Loading state is emitted here, unlike the order use cases, so any loading signal has to
     * come from the repository flow.
     */
    override fun execute(input: Date): Flow<Resource<List<DeliveryTime>>> = checkoutRepo.getDeliveryTimes(input)

}
