/*
 * Converts filter attributes between the domain FilterAttr and the Gson model FilterAttrDT, in
 * both directions. Brand and category entries go to their own injected mappers, and the price
 * range is copied field by field as min and max.
 */
package com.galtevik.ezaby.feature.product.data.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.app.brand.data.model.BrandMapper
import com.galtevik.ezaby.feature.app.category.data.mapper.CategoryMapper
import com.galtevik.ezaby.feature.product.data.model.FilterAttrDT
import com.galtevik.ezaby.feature.product.data.model.PriceRangeDT
import com.galtevik.ezaby.feature.product.domain.model.FilterAttr
import com.galtevik.ezaby.feature.product.domain.model.PriceRange
import javax.inject.Inject

class FilterAttrMapper @Inject constructor(
        private val brandMapper: BrandMapper,
        private val categoryMapper: CategoryMapper,
) : DomainMapper<FilterAttr, FilterAttrDT> {

    /**
     * Builds the FilterAttrDT side. A null price range, brand list or category list stays null,
     * and each list element is mapped one at a time.
     */
    override fun mapToDomainModel(model: FilterAttr): FilterAttrDT {
        return FilterAttrDT(
            priceRange = model.priceRange?.let { PriceRangeDT(it.min, it.max) },
            brand = model.brand?.map {brandMapper.mapToDomainModel(it)},
            category = model.category?.map {categoryMapper.mapToDomainModel(it)},
        )
    }

    /**
     * Reverse direction: null parts stay null, and each whole list goes to its nested mapper in
     * one call.
     */
    override fun mapFromDomainModel(domainModel: FilterAttrDT): FilterAttr {
        return FilterAttr(
            priceRange = domainModel.priceRange?.let { PriceRange(it.min, it.max) },
            brand = domainModel.brand?.let { brandMapper.mapDomainListToModel(it) },
            category = domainModel.category?.let { categoryMapper.mapDomainListToModel(it) },
        )
    }
}
