/*
 * ViewModel for a map screen where the user picks an address, holding Compose state for the
 * screen, the camera and the search results. The init block watches the camera and, whenever it
 * comes to rest, asks LocationService for the address at its target, cancelling any earlier
 * lookup. Search text goes through MapLocationUseCase and is mapped to MapSearchState. Choosing a
 * result or the current location replaces the camera state at zoom 17, which the watcher then
 * picks up as a new resting target.
 */
package com.galtevik.ezaby.feature.user.address.screens.map

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.core.compose.ui.input.SearchInputAction
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.app.branch.domain.model.LocationSearch
import com.galtevik.ezaby.feature.app.branch.domain.usecase.MapLocationUseCase
import com.galtevik.ezaby.feature.app.branch.pick_point.state.MapSearchState
import com.galtevik.ezaby.feature.user.address.screens.map.state.MapAddressEvent
import com.galtevik.ezaby.feature.user.address.screens.map.state.MapAddressState
import com.galtevik.ezaby.service.location.LocationService
import com.galtevik.ezaby.service.location.LocationStatue
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@HiltViewModel
class MapAddressViewModel @Inject constructor(
    private val locationService: LocationService,
    private val areaSearchUseCase: MapLocationUseCase
) : ViewModel() {
    var uiState by mutableStateOf(MapAddressState())
    /**
     * Moves are made by assigning a new instance; because the init watcher reads this property, it
     * then follows the new camera.
     */
    var cameraPositionState by mutableStateOf(
        CameraPositionState(
            position = CameraPosition.fromLatLngZoom(LatLng(29.9590895, 31.2598625), 17f)
        )
    )
    var mapSearchState by mutableStateOf<MapSearchState>(MapSearchState.HideResult)
    /**
     * Both jobs are kept so that a newer request cancels the older one and only the latest result
     * writes state.
     */
    private var searchJob: Job? = null
    private var addressDetailsJob: Job? = null

    init {
        // Look up the address of the camera target once the camera has stopped moving.
        snapshotFlow { cameraPositionState.isMoving to cameraPositionState.position.target }
            .onEach { (isMoving, target) ->
                if (!isMoving) {
                    getAddressDetail(target)
                }
            }
            .launchIn(viewModelScope)
    }

    fun onEventUi(it: MapAddressEvent) {
        when (it) {
            is MapAddressEvent.SelectSearchResult -> selectFromMapSearch(it.data)
            is MapAddressEvent.DismissApiError -> uiState = uiState.copy(showApiError = null)
            is MapAddressEvent.PermissionDialogVisibility -> uiState = uiState.copy(showLocationPermissionDialog = it.show)
            is MapAddressEvent.GPSDialogVisibility -> uiState = uiState.copy(showGPSEnabledDialog = it.show)
            is MapAddressEvent.UpdateCameraPosition -> {
                // Same fixed zoom 17 used by every camera move here.
                cameraPositionState = CameraPositionState(
                    position = CameraPosition.fromLatLngZoom(LatLng(it.data.latitude, it.data.longitude), 17f)
                )
            }

            is MapAddressEvent.EnableGps -> {}
        }
    }

    /**
     * Submitting and typing run the same search; since each search cancels the previous job,
     * typing "ab" then "abc" leaves only the "abc" results.
     */
    fun onSearchUiEvent(it: SearchInputAction) {
        when (it) {
            is SearchInputAction.SubmitQuery -> mapAddressSearch(it.query)
            is SearchInputAction.QueryTypeChange -> mapAddressSearch(it.query)
        }
    }

    private fun selectFromMapSearch(data: LocationSearch) {
        // Results are hidden first; the new camera then triggers the address lookup through the
        // init watcher.
        mapSearchState = MapSearchState.HideResult
        cameraPositionState = CameraPositionState(
            position = CameraPosition.fromLatLngZoom(LatLng(data.coordinates.latitude, data.coordinates.longitude), 17f)
        )
    }

    private fun getAddressDetail(target: LatLng) {
        Timber.v("there")
        // Cancelling stops a slow reply for an old target from overwriting the address of a newer
        // one.
        addressDetailsJob?.cancel()
        addressDetailsJob = locationService.getLocationAddressByLat(target)
            .onEach {
                uiState = uiState.copy(locationGeoAddress = it)
            }
            .launchIn(viewModelScope)
    }

    fun getCurrentLocation() {
        // CurrentLocation recenters the camera (and so triggers a lookup), OpenGps shows the GPS
        // dialog, Error is only logged and other statuses are ignored.
        locationService.getCurrentLocation()
            .onEach {
                when (it) {
                    is LocationStatue.CurrentLocation -> {
                        it.run {
                            cameraPositionState = CameraPositionState(
                                position = CameraPosition.fromLatLngZoom(LatLng(lat, long), 17f)
                            )
                        }

                    }

                    is LocationStatue.OpenGps -> {
                        uiState = uiState.copy(showGPSEnabledDialog = true)
                    }

                    is LocationStatue.Error -> {
                        // Falls back from the exception message to msg, then to fixed text.
                        Timber.e("PickPointViewModel: %s", it.exception.message ?: it.msg ?: "error happen")
                    }

                    else -> {}
                }
            }
            .launchIn(viewModelScope)
    }

    private fun mapAddressSearch(query: String) {
        // The query is stored before searching so the field keeps the text even if this search is
        // later cancelled.
        uiState = uiState.copy(search = query)
        searchJob?.cancel()
        searchJob = areaSearchUseCase(query)
            .onEach { state ->
                mapSearchState = when (state) {
                    is Resource.Loading -> MapSearchState.Loading
                    is Resource.Success -> {
                        val data = state.data
                        // A null or empty list hides the panel rather than showing an empty one;
                        // errors hide it too and do not set showApiError.
                        if (!data.isNullOrEmpty()) {
                            MapSearchState.ShowResult(data)
                        } else {
                            MapSearchState.HideResult
                        }
                    }

                    is Resource.Error -> MapSearchState.HideResult
                }
            }
            .launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops every collection launched here, including the camera watcher and any running
        // search or lookup.
        viewModelScope.cancel()
    }
}
