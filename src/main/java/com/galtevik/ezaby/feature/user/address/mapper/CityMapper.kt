/*
 * Converts cities and their nested areas between City and CityDT. Every area is passed to
 * AreaMapper, and names are read using the injected lang string.
 */
package com.galtevik.ezaby.feature.user.address.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.galtevik.ezaby.feature.user.address.data.model.CityDT
import com.galtevik.ezaby.feature.user.address.domain.model.City
import javax.inject.Inject
import javax.inject.Named

class CityMapper @Inject constructor(
    @Named("lang")
    private val lang: String,
    private val areaMapper: AreaMapper
) : DomainMapper<City, CityDT> {
    /**
     * A null area list stays null. A name is wrapped in DataLang only when present, with the same
     * string in both slots.
     */
    override fun mapToDomainModel(model: City) = CityDT(
        areas = model.areaList?.map { areaMapper.mapToDomainModel(it) },
        id = model.id,
        name = model.name?.let { DataLang(it, it) }
    )

    /**
     * A null areas list stays null rather than becoming an empty list.
     */
    override fun mapFromDomainModel(domainModel: CityDT) = City(
        id = domainModel.id,
        name = domainModel.name?.value(lang),
        areaList = domainModel.areas?.let { areaMapper.mapDomainListToModel(it) }
    )

}
