/*
 * Location flow results: a lat and long pair, an error holding its exception and an optional
 * message, or the single OpenGps object.
 */
package com.galtevik.ezaby.service.location

sealed class LocationStatue {
    data class CurrentLocation(
        val lat: Double,
        val long: Double
    ) : LocationStatue()

    data class Error(
        val exception: Exception,
        val msg: String? = null
    ) : LocationStatue()

    object OpenGps : LocationStatue()
}
