/*
 * Gson model of a product flag, holding its color and its message.
 */
package com.galtevik.ezaby.feature.product.data.model

import com.google.gson.annotations.SerializedName

data class FlagDT(
        @SerializedName("color") val color: String,
        @SerializedName("message") val message: String
)
