/*
 * Product offer with a type and an optional price or percentage; isOfferRelated tells whether the
 * type ties the offer to a related product.
 */
package com.galtevik.ezaby.feature.product.domain.model

data class Offer(
    val id: Int,
    val name: String,
    val type: OfferType,
    val price: Double? = null,
    val percentage: Double? = null
) {
    /**
     * True only for the two related-product types; SPECIAL_OFFER, PERCENTAGE_OFFER and
     * BUY_ONE_TAKE_TWO_OFFER fall to else and give false.
     */
    fun isOfferRelated(): Boolean {
        return when (type) {
            OfferType.BUY_ONE_GET_PERCENTAGE_ON_RELATED_OFFER,
            OfferType.BUY_ONE_GET_FREE_RELATED_RELATED -> true

            else -> false
        }
    }
}
