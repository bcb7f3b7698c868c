/*
 * Converts a prescription between its network and domain forms by copying the image and
 * reformatting the creation date in each direction.
 */
package com.galtevik.ezaby.feature.user.order.data.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.core.utils.extention.formatToUserDate
import com.galtevik.ezaby.core.utils.extention.toServerDate
import com.galtevik.ezaby.feature.user.order.data.model.PrescriptionDT
import com.galtevik.ezaby.feature.user.order.domain.model.Prescription

import javax.inject.Inject

class PrescriptionMapper @Inject constructor() : DomainMapper<Prescription, PrescriptionDT> {
    /**
     * The server date is reformatted for display, and a null createdAt stays null.
     */
    override fun mapFromDomainModel(domainModel: PrescriptionDT): Prescription {
        return Prescription(
            image = domainModel.image,
            createdAt =  domainModel.createdAt?.formatToUserDate()
        )
    }

    /**
     * The display date is parsed back through toServerDate, so a null createdAt stays null here
     * too.
     */
    override fun mapToDomainModel(model: Prescription): PrescriptionDT {
        return PrescriptionDT(
            image = model.image,
            createdAt = model.createdAt?.toServerDate()
        )
    }

}
