/*
 * Turns an Address into a shipping-fee lookup. It takes the latitude and longitude from the
 * address's optional coordinate and returns the repository's Flow unchanged.
 */
package com.galtevik.ezaby.feature.checkout.delivery.domain.usecase

import com.galtevik.ezaby.core.base.BaseUseCase
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.delivery.domain.repo.DeliveryCheckoutRepo
import com.galtevik.ezaby.feature.user.address.domain.model.Address
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ShippingFeesUseCase @Inject constructor(
    private val checkoutRepo: DeliveryCheckoutRepo
) : BaseUseCase<Address, Resource<Double>> {

    override fun execute(input: Address): Flow<Resource<Double>> {
        // When the coordinate is null, both safe calls yield null, so the repository receives
        // getShippingFees(null, null) rather than an exception.
        return checkoutRepo.getShippingFees(
            input.coordinate?.latitude,
            input.coordinate?.longitude
        )
    }

}
