/*
 * Reports whether the device has a network that declares internet access, using the injected
 * ConnectivityManager; one instance is shared app-wide.
 */
package com.galtevik.ezaby.core.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NetworkHelper @Inject constructor(private val connectivityManager: ConnectivityManager) {

    /**
     * True when the active network reports internet capability.
     */
    fun isNetworkConnected(): Boolean {
        // With no active network the capabilities are null, and the == true test turns that into
        // false.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
