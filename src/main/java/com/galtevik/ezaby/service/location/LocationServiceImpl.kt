/*
 * Provides the device location in two ways: a synchronous last-known fix read from the platform
 * LocationManager, and coroutine flows of LocationStatue or address strings built with
 * callbackFlow over the fused client and Geocoder. The location flows first call isGpsOpen and
 * emit OpenGps instead of querying when both providers are off. One-shot flows stay suspended in
 * awaitClose after emitting, so the collector must cancel them. Exceptions thrown inside any flow
 * are logged by catch and end it without a further emission.
 */
package com.galtevik.ezaby.service.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import com.galtevik.ezaby.core.utils.extention.enableGps
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.yariksoffice.lingver.Lingver
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import timber.log.Timber

class LocationServiceImpl @Inject constructor(
    private val context: Context,internal val  client: FusedLocationProviderClient,
) : LocationService {

    /**
     * Fetched once, on first use, and reused by getLastLocation and isGpsOpen.
     */
    private val locationManager: LocationManager by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    @SuppressLint("MissingPermission")
    override fun getLastLocation(): Coordinate? {
        // The GPS fix is preferred; the network provider is read only when GPS has no cached fix,
        // and null is returned when neither has one.
        val loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        loc?.let {
            Timber.v("current location:%s", loc)
            return Coordinate(loc.latitude, loc.longitude)
        }
        return null
    }


    @SuppressLint("MissingPermission")
    override fun getCurrentLocation(): Flow<LocationStatue> = callbackFlow {
        //If GPS is not enabled
        if (!isGpsOpen()) {
            trySend(LocationStatue.OpenGps)
        } else {
            // lastLocation can succeed with a null location when no fix is cached, which is turned
            // into an Error status rather than dropped.
            client.lastLocation.addOnSuccessListener {
                it?.let {
                    trySend(LocationStatue.CurrentLocation(it.latitude, it.longitude))
                } ?: trySend(LocationStatue.Error(Exception("location error")))
            }.addOnFailureListener { e ->
                trySend(LocationStatue.Error(e, "fail to get location"))
            }
        }
        // Keeps the flow open after the single emission; collection completes only when the
        // collector cancels or takes just the first value.
        awaitClose { }
    }.catch { e ->
        Timber.e(e)
    }


    @SuppressLint("MissingPermission")
    override fun getLiveLocation(interval: Long): Flow<LocationStatue> = callbackFlow {
        //If GPS is not enabled
        if (!isGpsOpen()) {
            trySend(LocationStatue.OpenGps)
        } else {
            //If GPS enabled build the request
            val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, interval)
                .setMinUpdateIntervalMillis(interval)
                .setMaxUpdateDelayMillis(interval).build()

            // Each delivered batch yields at most one emission, using its first location, and an
            // empty batch emits nothing.
            val callBack = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    val lastLocation = locationResult.locations.firstOrNull()
                    lastLocation?.let {
                        launch {
                            trySend(LocationStatue.CurrentLocation(lastLocation.latitude, lastLocation.longitude))
                        }
                    }
                }
            }
            // Callbacks run on the main looper, and the emission is handed to a coroutine in the
            // flow's scope.
            client.requestLocationUpdates(request, callBack, Looper.getMainLooper())

            // Removing the callback here is the only way updates stop, so without it the client
            // would keep delivering after the collector is gone.
            awaitClose {
                //stop updates when the flow is closed
                client.removeLocationUpdates(callBack)
            }
        }
    }.catch { e ->
        Timber.e(e)
    }


    /**
     * Network-only location counts as open, so OpenGps is emitted only when both providers are
     * disabled.
     */
    override fun isGpsOpen(): Boolean {
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gpsEnabled || networkEnabled
    }

    override fun getLocationAddressByLat(target: LatLng): Flow<String> = callbackFlow {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //if phone version >= Android 13 then call Location listener
            Geocoder(context, Lingver.getInstance().getLocale())
                .getFromLocation(target.latitude, target.longitude, 1) { addressesList ->
                    var selectedAddress = ""
                    // Each address line gets a trailing dash, so lines "A" and "B" give "A-B-"; no
                    // result gives an empty string.
                    addressesList.firstOrNull()?.let {
                        (0..it.maxAddressLineIndex).forEach { index ->
                            selectedAddress += "${it.getAddressLine(index)}-"
                        }
                    }
                    trySend(selectedAddress)
                }
        } else {
            //if phone version < Android 13 then use the blocking call
            var selectedAddress = ""
            // This blocking lookup runs on the IO dispatcher because of the flowOn below.
            Geocoder(context, Lingver.getInstance().getLocale())
                .getFromLocation(target.latitude, target.longitude, 1)?.firstOrNull()?.let {
                    (0..it.maxAddressLineIndex).forEach { index ->
                        selectedAddress += "${it.getAddressLine(index)}-"
                    }
                }
            trySend(selectedAddress)
        }
        awaitClose { }
    }.flowOn(Dispatchers.IO) //it reduce work on main thread
        .catch { e ->
            Timber.e(e)
        }

    /**
     * Delegates to the enableGps extension on the injected context.
     */
    override fun enableGPS(){
        context.enableGps()
    }
}
