package com.galtevik.ezaby.core.utils

import android.location.Location
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate

/**
 * Returns the distance in metres, as measured by Location.distanceTo. For example, two points
 * 0.01° of latitude apart give roughly 1,100.
 */
fun calculateDistance(p1: Coordinate, p2: Coordinate): Float {
    // The provider name is only a label. It has no effect on the result.
    val locationA = Location("p1")
    locationA.latitude = p1.latitude
    locationA.longitude = p1.longitude

    val locationB = Location("p2")
    locationB.latitude = p2.latitude
    locationB.longitude = p2.longitude

    return locationA.distanceTo(locationB)
}
