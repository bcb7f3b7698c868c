/*
 * Gson model of a price range read from the JSON keys min and max.
 */
package com.galtevik.ezaby.feature.product.data.model

import com.google.gson.annotations.SerializedName

data class PriceRangeDT(
    @SerializedName("min") val min: Float,
    @SerializedName("max") val max: Float
)
