/*
 * Lets the user pick a point on a map and hands it back to the caller as "lat" and "long" doubles
 * in the result intent. The chosen point lives in the lateinit location field. It can come from
 * the incoming extras, a last-known fix, LocationTracker fixes or a tap on the map, and every one
 * of these sources ends in updateMarker, which redraws the marker and enables the done button.
 * Once the map is ready, the location permissions are requested; if location services are switched
 * off, a dialog sends the user to system settings. The activity forwards its lifecycle callbacks
 * to the MapView.
 */
package com.galtevik.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.transition.Fade
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.core.ui.base.AddressActivityCallback
import app.core.ui.location.LocationTracker
import com.galtevik.elezaby.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

@Suppress("EXPERIMENTAL_API_USAGE")
class MapActivity :  AddressActivityCallback(), OnMapReadyCallback {

    private var pendingPermissionCheck = false
    /**
     * Keeps the location-settings prompt so a repeated check can tell whether one is already
     * showing, and so onDestroy can dismiss it.
     */
    private var dialog: AlertDialog? = null
    /**
     * Nullable so onDestroy can drop it after removing its updates; the map-click handler also
     * stops its updates through it.
     */
    private var locationTracker: LocationTracker? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Stays unset until extras, a fix or a tap supply a point; updateMarker and the permission
     * callback test isInitialized before using it.
     */
    private lateinit var location: LatLng

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_map)
        // The same 800 ms fade serves as both enter and exit transition.
        val fade = Fade(Fade.OUT)
        fade.duration = 800
        window.enterTransition = fade
        window.exitTransition = fade



        // The MapView must receive onCreate with the saved state before getMapAsync; the other
        // lifecycle overrides below forward to it as well.
        findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        findViewById<MapView>(R.id.mapView).getMapAsync(this)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Every tracker fix replaces the selection until the user taps a point on the map.
        locationTracker = LocationTracker(this, fusedLocationClient){
            location = it
            updateMarker()
        }


        // Extras seed the selection only when both keys are present. A seeded point is drawn by
        // the updateMarker call at the end of onMapReady, and it stops the permission callback
        // from replacing it with the last-known fix.
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("lat") && bundle.containsKey("long")) {
            location = LatLng(bundle.getDouble("lat"), bundle.getDouble("long"))
        }
    }

    override fun onDestroy() {
        dialog?.dismiss()
        // The tracker itself is the callback registered with its locationClient, so it is passed
        // back to removeLocationUpdates.
        locationTracker?.let { it.locationClient.removeLocationUpdates(it) }
        locationTracker = null
        super.onDestroy()
        findViewById<MapView>(R.id.mapView).onDestroy()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.mapView).onResume()

        o0.a.a.d.g("address resume")
        if (pendingPermissionCheck) {
            requestLocationPermission()
        }
        // Cleared after every resume, whether or not a check ran.
        pendingPermissionCheck = false
    }



    override fun onStop() {
        super.onStop()
        findViewById<MapView>(R.id.mapView).onStop()
    }

    /**
     * Called from the layout; updateMarker enables the done button only after location has been
     * set, so the field is initialized when this runs.
     */
    fun doneButton(view: View) {
        val returnIntent = Intent()
        returnIntent.putExtra("lat", location.latitude)
        returnIntent.putExtra("long", location.longitude)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun finish() {
        super.finish()
        g0.a.a.a.a(
            this,
            "fadein-to-fadeout"
        )
    }

    override fun onLowMemory() {
        super.onLowMemory()
        findViewById<MapView>(R.id.mapView).onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.mapView).onPause()
    }

    /**
     * Permissions are requested first. The camera then opens on a fixed point at zoom 9 until
     * updateMarker re-centres it at zoom 15.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        o0.a.a.d.g("address onmapready")
        requestLocationPermission()

        googleMap.moveCamera(
            newLatLngZoom(
                LatLng(30.0444, 31.2357),
                9f
            )
        )
        // Returning false lets the map's default my-location button behaviour still run, while the
        // asynchronous last-known fix replaces the selection if one exists.
        val lastKnownTrigger = {
            fusedLocationClient.lastLocation.addOnCompleteListener(this@MapActivity) {
                if (it.isSuccessful) {
                    val location = it.result
                    if (location != null) {
                        this@MapActivity.location =
                            LatLng(location.latitude, location.longitude)
                        updateMarker()
                    }
                }
            }

            false
        }
        googleMap.setOnMapClickListener {
            // The tapped point is kept: the tracker stops moving the selection.
            locationTracker?.let { tracker -> tracker.locationClient.removeLocationUpdates(tracker) }
            this@MapActivity.location = it
            updateMarker()
        }
        googleMap.setOnMyLocationButtonClickListener(lastKnownTrigger)
        // Draws a point seeded from the extras; it does nothing when no point is set yet.
        updateMarker()
    }

    /**
     * The lint check is suppressed because the my-location layer and lastLocation are reached only
     * inside the all-granted branch.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationPermission() {
        Dexter.withContext(this)
            .withPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    // Only the case where all permissions are granted acts; a partial or denied
                    // grant leaves the map without the my-location layer.
                    if (report?.areAllPermissionsGranted()!!) {
                        findViewById<MapView>(R.id.mapView).getMapAsync { it.isMyLocationEnabled = true }
                        val applicationContext = this@MapActivity.applicationContext

                        // API 28 and later ask LocationManager directly. Older versions read
                        // LOCATION_MODE, which defaults to OFF when unreadable, so any other mode
                        // counts as enabled.
                        val enabled: Boolean = if (Build.VERSION.SDK_INT >= 28) {
                            (applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled
                        } else {
                            val mode = Settings.Secure.getInt(
                                applicationContext.contentResolver, Settings.Secure.LOCATION_MODE,
                                Settings.Secure.LOCATION_MODE_OFF
                            )
                            (mode != Settings.Secure.LOCATION_MODE_OFF)
                        }
                        if (!enabled) {
                            // An already visible prompt ends the check, so repeated checks do not
                            // stack dialogs.
                            if (dialog != null && dialog!!.isShowing) {
                                return
                            }

                            dialog = MaterialAlertDialogBuilder(this@MapActivity)
                                .setTitle(R.string.please_enable_location)
                                .setMessage(R.string.enable_GPS_from_setting)
                                .setPositiveButton(
                                    R.string.ok
                                ) { _, _ ->
                                    if (Build.VERSION.SDK_INT >= 16)
                                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                    else
                                        startActivity(Intent(Settings.ACTION_SETTINGS))
                                }
                                .show()

                            // The button is recoloured after show(), because the dialog's buttons
                            // are only available once it is shown.
                            dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(this@MapActivity, android.R.color.holo_blue_dark))

                            return
                        } else {
                            // The last-known fix is used only when nothing has been selected yet,
                            // so an extras point or an earlier tap is not overwritten.
                            if (!this@MapActivity::location.isInitialized) {
                                fusedLocationClient.lastLocation.addOnCompleteListener(this@MapActivity) {
                                    if (it.isSuccessful) {
                                        val location = it.result
                                        if (location != null) {
                                            this@MapActivity.location = LatLng(
                                                location.latitude,
                                                location.longitude
                                            )
                                            updateMarker()
                                        }
                                    }
                                }
                            }
                        }

                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // Continues the system request without showing any rationale UI.
                    token?.continuePermissionRequest()
                }
            })
            .onSameThread()
            .check()
    }

    /**
     * Clears the map so only one marker remains, places it at location and moves the camera to
     * zoom 15. Because getMapAsync defers the work until the map is ready, calls made before
     * onMapReady still take effect.
     */
    private fun updateMarker() {
        if (!::location.isInitialized) {
            return
        }

        findViewById<MapView>(R.id.mapView).getMapAsync {
            it.clear()
            it.addMarker(
                MarkerOptions()
                    .position(location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker))
                    .title(resources.getString(R.string.select_location))
            )
            it.moveCamera(
                newLatLngZoom(
                    location, 15f
                )
            )
            findViewById<AppCompatButton>(R.id.done_btn).isEnabled = true
        }
    }
}
