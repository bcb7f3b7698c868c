/*
 * Converts a branch between the domain Branch and the Gson/Room model BranchDT, in both
 * directions. Reading a BranchDT resolves the name into the injected language and also keeps the
 * full multilingual value in nameLang, which the opposite direction writes back. Work times become
 * pairs of a day and a "from-to" string, and that string is split again on the way back.
 */
package com.galtevik.ezaby.feature.app.branch.data.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.app.branch.data.model.BranchDT
import com.galtevik.ezaby.feature.app.branch.data.model.CoordinatesDT
import com.galtevik.ezaby.feature.app.branch.data.model.WorkTimesDT
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.service.location.LocationService

import javax.inject.Inject
import javax.inject.Named

class BranchMapper @Inject constructor(
    @Named("lang") private val lang: String,
    private val locationService: LocationService
) : DomainMapper<Branch, BranchDT> {
    override fun mapToDomainModel(model: Branch): BranchDT {
        // Status turns into 1 for true and 0 for false.
        return BranchDT(
            id = model.id,
            coordinates = model.coordinate?.let { CoordinatesDT(it.latitude, it.longitude) },
            name = model.nameLang,
            status = if (model.status) 1 else 0,
            locationName = model.locationName
        ).also {
            // Times is a body property of BranchDT rather than a constructor parameter, so it has
            // to be assigned after construction. For example, "09:00-17:00" gives from "09:00" and
            // to "17:00". A string with no dash gives the whole string for both ends.
            it.times = model.times.map { pair ->
                val list = pair.second.split("-")
                WorkTimesDT(pair.first, list.firstOrNull() ?: "", list.lastOrNull() ?: "")
            }
        }
    }

    /**
     * Status is true only when the code equals 1, so null or any other code reads as false. Null
     * times become an empty list.
     */
    override fun mapFromDomainModel(domainModel: BranchDT): Branch {
        return Branch(
            id = domainModel.id,
            name = domainModel.name?.value(lang),
            nameLang = domainModel.name,
            status = domainModel.status == 1,
            locationName = domainModel.locationName,
            coordinate = domainModel.coordinates?.let {
                Coordinate(it.latitude, it.longitude)
            },
            times = domainModel.times?.map { Pair(it.day, "${it.from}-${it.to}") } ?: listOf()
        )
    }

}
