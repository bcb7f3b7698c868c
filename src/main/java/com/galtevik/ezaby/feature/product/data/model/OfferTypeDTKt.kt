/*
 * Maps each data-layer offer type to the domain OfferType constant of the same name.
 */
package com.galtevik.ezaby.feature.product.data.model

import com.galtevik.ezaby.feature.product.domain.model.OfferType

fun OfferTypeDT.convertToOffer(): OfferType {
    // The when has no else, so a new OfferTypeDT constant won't compile until it is mapped here.
    return when (this) {
        OfferTypeDT.SPECIAL_OFFER -> OfferType.SPECIAL_OFFER
        OfferTypeDT.PERCENTAGE_OFFER -> OfferType.PERCENTAGE_OFFER
        OfferTypeDT.BUY_ONE_TAKE_TWO_OFFER -> OfferType.BUY_ONE_TAKE_TWO_OFFER
        OfferTypeDT.BUY_ONE_GET_FREE_RELATED_RELATED -> OfferType.BUY_ONE_GET_FREE_RELATED_RELATED
        OfferTypeDT.BUY_ONE_GET_PERCENTAGE_ON_RELATED_OFFER -> OfferType.BUY_ONE_GET_PERCENTAGE_ON_RELATED_OFFER
    }
}
