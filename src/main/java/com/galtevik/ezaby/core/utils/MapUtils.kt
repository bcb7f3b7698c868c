/*
 * Converts pairs of coordinates into a straight-line distance and reverse-geocodes a map position
 * into one address string. calculateDistance copies each Coordinate into a Location and lets the
 * platform measure between them. getLocationAddressByLat wraps Geocoder in a callbackFlow that
 * emits at most one string. It uses the device's locale setting from Lingver, and the flow stays
 * open until its collector cancels. Failures are logged, not rethrown.
 */
package com.galtevik.ezaby.core.utils

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.google.android.gms.maps.model.LatLng
import com.yariksoffice.lingver.Lingver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

/**
 * Returns metres as measured by Location.distanceTo; the provider names "p1" and "p2" are only
 * labels.
 */
fun calculateDistance(p1: Coordinate, p2: Coordinate): Float {
    val locationA = Location("p1")
    locationA.latitude = p1.latitude
    locationA.longitude = p1.longitude

    val locationB = Location("p2")
    locationB.latitude = p2.latitude
    locationB.longitude = p2.longitude

    return locationA.distanceTo(locationB)
}

object MapUtils {

    /**
     * Reverse-geocodes target and emits its address lines joined with "-" (empty when none is
     * found). The listener overload of getFromLocation exists only from Android 13; older versions
     * use the blocking overload, so the flow runs on IO.
     */
    fun getLocationAddressByLat(context: Context, target: LatLng): Flow<String> = callbackFlow {
        val geocoder = Geocoder(context, Lingver.getInstance().getLocale())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(target.latitude, target.longitude, 1) { addresses ->
                trySend(addresses.firstOrNull()?.joinLines() ?: "")
            }
        } else {
            @Suppress("DEPRECATION")
            trySend(geocoder.getFromLocation(target.latitude, target.longitude, 1)?.firstOrNull()?.joinLines() ?: "")
        }
        // Keeps the flow open after the single emission, so it never completes by itself.
        awaitClose { }
    }.flowOn(Dispatchers.IO)
        .catch { e -> Timber.e(e) }

    /**
     * Puts a "-" after every line, so lines "A" and "B" give "A-B-"; with no lines
     * maxAddressLineIndex is -1, the range is empty and the result is "".
     */
    private fun Address.joinLines(): String =
        (0..maxAddressLineIndex).joinToString(separator = "") { "${getAddressLine(it)}-" }
}
