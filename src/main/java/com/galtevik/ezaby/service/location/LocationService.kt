package com.galtevik.ezaby.service.location

import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow

/**
 * Collectors of getCurrentLocation and getLiveLocation get every LocationStatue case, not only
 * coordinates.
 */
interface LocationService {
    fun getCurrentLocation(): Flow<LocationStatue>
    fun getLastLocation(): Coordinate?
    fun getLocationAddressByLat(target: LatLng): Flow<String>
    fun isGpsOpen(): Boolean
    fun enableGPS()
    fun getLiveLocation(interval: Long): Flow<LocationStatue>
}
