/*
 * Gson model that binds the JSON keys latitude and longitude to Doubles.
 */
package com.galtevik.ezaby.feature.app.branch.data.model

import com.google.gson.annotations.SerializedName

data class CoordinatesDT(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double
)
