/*
 * Gson shape of a location search result: an address and its coordinates.
 */
package com.galtevik.ezaby.feature.app.branch.data.model

import com.google.gson.annotations.SerializedName

data class LocationSearchDT(
    @SerializedName("address") val address: String,
    @SerializedName("coordinates") val coordinates: CoordinatesDT
)
