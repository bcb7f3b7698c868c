/*
 * Converts areas between Area, which has a single name, and AreaDT, whose name is a DataLang read
 * using the injected lang string.
 */
package com.galtevik.ezaby.feature.user.address.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.galtevik.ezaby.feature.user.address.data.model.AreaDT
import com.galtevik.ezaby.feature.user.address.domain.model.Area
import javax.inject.Inject
import javax.inject.Named

class AreaMapper @Inject constructor(
    @Named("lang")
    private val lang: String
) : DomainMapper<Area, AreaDT> {
    /**
     * Area holds only one name, so the same string fills both DataLang slots.
     */
    override fun mapToDomainModel(model: Area) = AreaDT(
        id = model.id,
        name = DataLang(model.name, model.name)
    )

    /**
     * A null name stays null; otherwise the text for lang is picked.
     */
    override fun mapFromDomainModel(domainModel: AreaDT) = Area(
        id = domainModel.id,
        name = domainModel.name?.value(lang)
    )

}
