/*
 * A latitude and longitude pair that @Parcelize lets travel in Bundles and Intents.
 */
package com.galtevik.ezaby.feature.app.branch.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Coordinate(
    val latitude: Double,
    val longitude: Double
) : Parcelable
