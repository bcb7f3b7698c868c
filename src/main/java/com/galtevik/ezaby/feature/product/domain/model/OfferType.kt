/*
 * Five offer kinds; Offer.isOfferRelated treats only the last two as related-product offers.
 */
package com.galtevik.ezaby.feature.product.domain.model

enum class OfferType {
    SPECIAL_OFFER,
    PERCENTAGE_OFFER,
    BUY_ONE_TAKE_TWO_OFFER,
    BUY_ONE_GET_PERCENTAGE_ON_RELATED_OFFER,
    BUY_ONE_GET_FREE_RELATED_RELATED
}
