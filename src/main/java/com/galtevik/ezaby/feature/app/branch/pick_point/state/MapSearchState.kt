/*
 * Models the map search's state: loading, hidden, or showing a list of location results.
 */
package com.galtevik.ezaby.feature.app.branch.pick_point.state

import com.galtevik.ezaby.feature.app.branch.domain.model.LocationSearch

sealed class MapSearchState {
    object Loading : MapSearchState()
    object HideResult : MapSearchState()
    data class ShowResult(val data: List<LocationSearch>) : MapSearchState()
}
