/*
 * Converts between the domain Brand and BrandDT. Going by the types, mapToDomainModel produces
 * BrandDT and mapFromDomainModel produces Brand, with the injected lang choosing the title.
 */
package com.galtevik.ezaby.feature.app.brand.data.model

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.app.brand.domain.model.Brand
import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import javax.inject.Inject
import javax.inject.Named

class BrandMapper @Inject constructor(
    @Named("lang") private val lang: String
) : DomainMapper<Brand, BrandDT> {
    override fun mapToDomainModel(model: Brand): BrandDT {
        // The one title fills both DataLang arguments, so any language reads back the same text.
        return BrandDT(
            id = model.id,
            name = DataLang(model.title, model.title),
            image = model.image
        )
    }

    override fun mapFromDomainModel(domainModel: BrandDT): Brand {
        // The title falls back to "no name" when name or its value for lang is null, and a null
        // image becomes an empty string.
        return Brand(
            id = domainModel.id,
            title = domainModel.name?.value(lang) ?: "no name",
            image = domainModel.image ?: "",
        )
    }

}
