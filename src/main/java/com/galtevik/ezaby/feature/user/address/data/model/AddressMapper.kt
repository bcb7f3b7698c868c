/*
 * Converts between the Gson-backed AddressDT and the domain Address in both directions, renaming
 * fields such as name to title and address to details. The injected CityMapper, AreaMapper and
 * BranchMapper convert the nested city, area and branch, while coordinates are copied field by
 * field. The two directions are not symmetric, because the reverse direction leaves city and area
 * empty.
 */
package com.galtevik.ezaby.feature.user.address.data.model

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.app.branch.data.mapper.BranchMapper
import com.galtevik.ezaby.feature.app.branch.data.model.CoordinatesDT
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.user.address.domain.model.Address
import com.galtevik.ezaby.feature.user.address.mapper.AreaMapper
import com.galtevik.ezaby.feature.user.address.mapper.CityMapper
import javax.inject.Inject

class AddressMapper @Inject constructor(
    private val cityMapper: CityMapper,
    private val areaMapper: AreaMapper,
    private val branchMapper: BranchMapper,
) : DomainMapper<Address, AddressDT> {

    /**
     * Builds a domain Address from the transfer object. Nested city, area, coordinates and branch
     * stay null when they are absent. isDefault becomes true only for the value 1, so 0, 2 or null
     * all give false.
     */
    override fun mapFromDomainModel(domainModel: AddressDT): Address {
        return Address(
            id = domainModel.id,
            phone = domainModel.phone,
            extraPhone = domainModel.extraPhone,

            title = domainModel.name,
            details = domainModel.address,
            landmark = domainModel.landmark,

            floor = domainModel.floor,
            apartment = domainModel.apartmentNumber,
            street = domainModel.streetName,
            building = domainModel.buildingNumber,

            city = domainModel.cityDT?.let { cityMapper.mapFromDomainModel(it) },
            area = domainModel.areaDT?.let { areaMapper.mapFromDomainModel(it) },
            coordinate = domainModel.coordinate?.let {
                Coordinate(
                    latitude = it.latitude,
                    longitude = it.longitude,
                )
            },
            isDefault = domainModel.isDefault == 1,
            branch = domainModel.branch?.let { branchMapper.mapFromDomainModel(it) }
        )
    }

    /**
     * Builds the transfer object from a domain Address. cityDT and areaDT are always null, so an
     * Address mapped to AddressDT and back loses its city and area. isDefault is written as 1 or
     * 0.
     */
    override fun mapToDomainModel(model: Address): AddressDT {
        return AddressDT(
            id = model.id,
            phone = model.phone,
            extraPhone = model.extraPhone,
            name = model.title,
            address = model.details,
            landmark = model.landmark,
            floor = model.floor,
            apartmentNumber = model.apartment,
            streetName = model.street,
            buildingNumber = model.building,
            cityDT = null,
            areaDT = null,
            coordinate = model.coordinate?.let {
                // Builds a new CoordinatesDT directly instead of using a mapper, copying latitude
                // and longitude unchanged.
                CoordinatesDT(
                    latitude = it.latitude,
                    longitude = it.longitude,
                )
            },
            isDefault = if (model.isDefault) 1 else 0,
            branch = model.branch?.let { branchMapper.mapToDomainModel(it) }
        )
    }
}
