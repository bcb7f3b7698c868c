/*
 * Holds the state of a screen for choosing between delivery and branch pickup: search text, the
 * city and area choice, the branch list, loading flags, the chosen branch and delivery cycle, and
 * flags for dialogs and sheets. The defaults start in delivery mode with the map shown and nothing
 * loaded. Being an immutable data class, each change is made as a new copy.
 */
package com.galtevik.ezaby.feature.app.branch.pick_point.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.domain.model.DeliverCycle
import com.galtevik.ezaby.feature.user.address.domain.model.Area
import com.galtevik.ezaby.feature.user.address.domain.model.City

/**
 * The city and branch lists default to null, not to an empty list.
 */
data class PickupDeliveryState(
    val search: String = "",
    val isDelivery: Boolean = true,
    val showMap: Boolean = true,
    val showCityDropdown: Boolean = false,
    val locationGeoAddress: String = "",
    val showApiError: APIError? = null,
    val cites: List<City>? = null,
    val isCityAreaLoading: Boolean = false,
    val selectCity: City? = null,
    val selectArea: Area? = null,
    val branches: List<Branch>? = null,
    val isLoading: Boolean = false,
    val selectedBranch: Branch? = null,
    val deliveryCycle: DeliverCycle? = null,
    val showNotDeliveryHereDialog: Boolean = false,
    val showLocationPermissionDialog: Boolean = false,
    val showBranchInfo: Branch? = null,
    val showGPSEnabledDialog: Boolean = false,
    val showBranchesBottomSheets: Boolean = false,
)
