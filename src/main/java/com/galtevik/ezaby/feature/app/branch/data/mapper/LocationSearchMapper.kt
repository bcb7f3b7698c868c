/*
 * Copies location search results field by field between the data form LocationSearchDT and the
 * domain LocationSearch. A new coordinate object is built in each direction instead of passing the
 * same one through. The list helper runs the DT-to-domain direction over a whole response.
 */
package com.galtevik.ezaby.feature.app.branch.data.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.app.branch.data.model.CoordinatesDT
import com.galtevik.ezaby.feature.app.branch.data.model.LocationSearchDT
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.app.branch.domain.model.LocationSearch

import javax.inject.Inject

class LocationSearchMapper @Inject constructor() :
    DomainMapper<LocationSearch, LocationSearchDT> {
    override fun mapToDomainModel(model: LocationSearch): LocationSearchDT {
        return LocationSearchDT(
            address = model.address,
            coordinates = CoordinatesDT(model.coordinates.latitude, model.coordinates.longitude)
        )
    }

    override fun mapFromDomainModel(domainModel: LocationSearchDT): LocationSearch {
        return LocationSearch(
            address = domainModel.address,
            coordinates = Coordinate(domainModel.coordinates.latitude, domainModel.coordinates.longitude)
        )
    }

    /**
     * Keeps the order and size of the input; an empty list gives an empty list.
     */
    fun mapToListFromDomainModel(domainList: List<LocationSearchDT>): List<LocationSearch> {
        return domainList.map { mapFromDomainModel(it) }
    }

}
