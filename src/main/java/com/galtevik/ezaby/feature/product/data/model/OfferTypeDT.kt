/*
 * Offer kinds that Gson reads from the values "1" to "5" through SerializedName; each constant
 * also holds the same number as type.
 */
package com.galtevik.ezaby.feature.product.data.model

import com.google.gson.annotations.SerializedName

enum class OfferTypeDT(val type: Int) {
    @SerializedName("1")
    SPECIAL_OFFER(1),
    @SerializedName("2")
    PERCENTAGE_OFFER(2),
    @SerializedName("3")
    BUY_ONE_TAKE_TWO_OFFER(3),
    @SerializedName("4")
    BUY_ONE_GET_PERCENTAGE_ON_RELATED_OFFER(4),
    @SerializedName("5")
    BUY_ONE_GET_FREE_RELATED_RELATED(5),
}
