/*
 * Converts home slider banners between Slider and SliderDT, copying id, image and link unchanged
 * and translating the type enum through two private when expressions, one per direction. The list
 * helper serves the repository, which receives SliderDT lists from the network and hands Slider
 * lists onward.
 */
package com.galtevik.ezaby.feature.main.home.data.model.mapper

import com.galtevik.ezaby.core.base.DomainMapper
import com.galtevik.ezaby.feature.main.home.data.model.SliderDT
import com.galtevik.ezaby.feature.main.home.data.model.SliderTypeDT
import com.galtevik.ezaby.feature.main.home.domain.model.Slider
import com.galtevik.ezaby.feature.main.home.domain.model.SliderType

import javax.inject.Inject

class SliderMapper @Inject constructor() : DomainMapper<Slider, SliderDT> {

    override fun mapToDomainModel(model: Slider): SliderDT {
        return SliderDT(
                id = model.id,
                image = model.image,
                type = mapType(model.type),
                link = model.link
        )
    }

    override fun mapFromDomainModel(domainModel: SliderDT): Slider {
        return Slider(
                id = domainModel.id,
                image = domainModel.image,
                type = mapTypeDomain(domainModel.type),
                link = domainModel.link
        )
    }

    /**
     * As an expression with no else branch, this when must cover every SliderTypeDT constant, so
     * adding one to that enum stops compilation here until a matching branch exists.
     */
    private fun mapTypeDomain(type: SliderTypeDT): SliderType = when (type) {
        SliderTypeDT.LINK -> SliderType.LINK
        SliderTypeDT.CATEGORY -> SliderType.CATEGORY
        SliderTypeDT.OFFERS -> SliderType.OFFERS
        SliderTypeDT.INSURANCE -> SliderType.INSURANCE
        SliderTypeDT.BRAND -> SliderType.BRAND
        SliderTypeDT.MULTI_PRODUCT -> SliderType.MULTI_PRODUCT
        SliderTypeDT.PRODUCT -> SliderType.PRODUCT
    }

    /**
     * Mirror of mapTypeDomain; keep both in step so a type round-trips unchanged, such as OFFERS
     * to OFFERS and back.
     */
    private fun mapType(type: SliderType): SliderTypeDT = when (type) {
        SliderType.LINK -> SliderTypeDT.LINK
        SliderType.CATEGORY -> SliderTypeDT.CATEGORY
        SliderType.OFFERS -> SliderTypeDT.OFFERS
        SliderType.INSURANCE -> SliderTypeDT.INSURANCE
        SliderType.BRAND -> SliderTypeDT.BRAND
        SliderType.MULTI_PRODUCT -> SliderTypeDT.MULTI_PRODUCT
        SliderType.PRODUCT -> SliderTypeDT.PRODUCT
    }

    /**
     * Order is kept, and an empty input gives an empty list.
     */
    fun mapListToModel(list: List<SliderDT>): List<Slider> {
        return list.map { mapFromDomainModel(it) }
    }
}
