/*
 * Converts home sections between Section and SectionDT in both directions, copying id and name as
 * they are and leaving every product conversion to the injected ProductMapper.
 */
package com.galtevik.ezaby.feature.main.home.data.model.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.main.home.data.model.SectionDT
import com.galtevik.ezaby.feature.main.home.domain.model.Section
import com.galtevik.ezaby.feature.product.data.mapper.ProductMapper

import javax.inject.Inject

class SectionMapper @Inject constructor(private val productMapper: ProductMapper) : DomainMapper<Section, SectionDT> {

    override fun mapToDomainModel(model: Section): SectionDT {
        return SectionDT(
            model.id,
            model.name,
            model.products.map { productMapper.mapToDomainModel(it) }
        )
    }

    /**
     * Turns a SectionDT back into a Section; the product list goes through the ProductMapper list
     * helper rather than a per-item map.
     */
    override fun mapFromDomainModel(domainModel: SectionDT): Section {
        return Section(
            id = domainModel.id,
            name = domainModel.name,
            products = productMapper.mapDomainListToModel(domainModel.products)
        )
    }
}
