/*
 * Converts delivery time slots between the Gson data class and the domain DeliveryTime, field by
 * field, with no other logic.
 */
package com.galtevik.ezaby.feature.checkout.delivery.data.model

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.DeliveryTime
import javax.inject.Inject

class DeliveryTimesMapper @Inject constructor() : DomainMapper<DeliveryTime, DeliveryTimeDT> {

    override fun mapToDomainModel(model: DeliveryTime): DeliveryTimeDT {
        with(model) {
            // Arguments are positional in DeliveryTimeDT's order (available, fees, from, id, to),
            // so the domain status fills available.
            return DeliveryTimeDT(status, fees, from, id, to)
        }
    }

    override fun mapFromDomainModel(domainModel: DeliveryTimeDT): DeliveryTime {
        with(domainModel) {
            // The domain constructor takes a different order (id, from, to, fees, available), so
            // swapping arguments of equal type would compile silently.
            return DeliveryTime(id, from, to, fees, available)
        }
    }

}
