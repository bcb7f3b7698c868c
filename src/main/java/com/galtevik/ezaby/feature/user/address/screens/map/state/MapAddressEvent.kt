/*
 * Closed set of actions the map address screen can receive, some with a payload. Because the class
 * is sealed, a `when` over it can cover every case without an else branch.
 */
package com.galtevik.ezaby.feature.user.address.screens.map.state

import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.app.branch.domain.model.LocationSearch

sealed class MapAddressEvent {
    object EnableGps : MapAddressEvent()
    /**
     * Dialog events carry an explicit show flag, so one event type both opens and closes its
     * dialog.
     */
    data class GPSDialogVisibility(val show: Boolean) : MapAddressEvent()
    data class PermissionDialogVisibility(val show: Boolean) : MapAddressEvent()
    data class UpdateCameraPosition(val data: Coordinate) : MapAddressEvent()
    data class SelectSearchResult(val data: LocationSearch) : MapAddressEvent()
    object DismissApiError : MapAddressEvent()
}
