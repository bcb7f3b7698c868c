/*
 * Immutable snapshot of the map address screen; the defaults give empty text, no error and every
 * dialog hidden.
 */
package com.galtevik.ezaby.feature.user.address.screens.map.state

import com.galtevik.ezaby.core.network.APIError

data class MapAddressState(
    val search: String = "",
    val locationGeoAddress: String = "",
    val showGPSEnabledDialog: Boolean = false,
    val showApiError: APIError? = null,
    val showLocationPermissionDialog: Boolean = false,
)
