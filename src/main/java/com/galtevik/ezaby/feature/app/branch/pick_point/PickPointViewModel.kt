/*
 * Drives a screen where the user either picks a delivery point by moving a map or picks a pickup
 * branch, from the map or from a city and area list. A snapshot flow watches the camera, and each
 * time it settles a reverse-geocode result is written into uiState. UI events, search input and
 * use-case flows all replace the immutable uiState or mapSearchState with copies. Network results
 * arrive as Loading, Success or Error resources that toggle loading flags, fill branches or
 * cities, or set an API error whose action repeats the same request. Held jobs let a new request
 * of one kind cancel the previous one, and init starts the camera watcher before loading the saved
 * delivery cycle.
 */
package com.galtevik.ezaby.feature.app.branch.pick_point

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.app.App
import com.galtevik.ezaby.core.compose.ui.input.SearchInputAction
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.app.branch.domain.model.LocationSearch
import com.galtevik.ezaby.feature.app.branch.domain.usecase.AreaBranchesUseCase
import com.galtevik.ezaby.feature.app.branch.domain.usecase.DeliveryBranchUseCase
import com.galtevik.ezaby.feature.app.branch.domain.usecase.DeliveryCycleUseCase
import com.galtevik.ezaby.feature.app.branch.domain.usecase.MapLocationUseCase
import com.galtevik.ezaby.feature.app.branch.domain.usecase.PickupBranchesUseCase
import com.galtevik.ezaby.feature.app.branch.pick_point.state.MapSearchState
import com.galtevik.ezaby.feature.app.branch.pick_point.state.PickupDeliveryEvent
import com.galtevik.ezaby.feature.app.branch.pick_point.state.PickupDeliveryState
import com.galtevik.ezaby.feature.user.address.domain.usecase.CityAreaUseCase
import com.galtevik.ezaby.service.location.LocationService
import com.galtevik.ezaby.service.location.LocationStatue
import com.galtevik.ezaby.service.logger.AnalyticsLogger
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class PickPointViewModel @Inject constructor(
    private val locationService: LocationService,
    private val areaSearchUseCase: MapLocationUseCase,
    private val deliveryBranchUseCase: DeliveryBranchUseCase,
    private val pickupUseCase: PickupBranchesUseCase,
    private val areaBranchesUseCase: AreaBranchesUseCase,
    private val cityAreaUseCase: CityAreaUseCase,
    private val deliveryCycleUseCase: DeliveryCycleUseCase,
    private val logger: AnalyticsLogger
) : ViewModel() {

    /**
     * Each handle lets a repeated request of the same kind cancel the one still running, so
     * results from an older request cannot overwrite newer state.
     */
    private var searchJob: Job? = null
    private var addressDetailsJob: Job? = null
    private var locationJob: Job? = null
    private var cityAreaJob: Job? = null
    /**
     * The whole CameraPositionState sits in mutable state, so assigning a new instance to recenter
     * the map is seen both by composition and by the snapshot flow in init, which reads through
     * this property.
     */
    var cameraPositionState by mutableStateOf(
        CameraPositionState(
            CameraPosition.fromLatLngZoom(
                LatLng(29.9590895, 31.2598625), /*initial latLng*/
                17f
            )
        )
    )
    /**
     * Holds the map search list state, kept apart from uiState so result updates do not copy the
     * rest of the screen state.
     */
    var mapSearchState: MapSearchState by mutableStateOf(MapSearchState.HideResult)
    var uiState: PickupDeliveryState by mutableStateOf(PickupDeliveryState())

    init {
        // The first component of the pair is the full LatLng target. Filtering on not moving runs
        // the reverse geocode only once the camera stops, not on every frame of a drag.
        snapshotFlow { cameraPositionState.position.target /*lat lng*/ to cameraPositionState.isMoving }
            .onEach { (lng, moving) ->
                if (!moving) {
                    getAddressDetail(lng)
                }
            }.launchIn(viewModelScope)

        // Runs after the watcher is started, so a camera replaced from the saved coordinate is
        // picked up by the flow and geocoded.
        getDeliveryCycle()

        logger.logChangeLocation()
    }

    /**
     * Every branch produces a new uiState by copy; only ChangeDeliveryType, SelectArea and
     * EnableGps trigger further work.
     */
    fun onEventUi(event: PickupDeliveryEvent) {
        when (event) {
            is PickupDeliveryEvent.DismissAcknowledgeDialog -> {
                uiState = uiState.copy(showNotDeliveryHereDialog = false)
            }

            is PickupDeliveryEvent.ShowBranchInfo -> {
                uiState = uiState.copy(showBranchInfo = event.branch, showBranchesBottomSheets = false)
            }

            is PickupDeliveryEvent.ChangeDeliveryType -> {
                // Delivery mode shows the map, and pickup mode shows the city dropdown and loads
                // cities if none are loaded yet.
                uiState = uiState.copy(
                    isDelivery = event.type, showMap = event.type, showCityDropdown = !event.type
                )
                if (!event.type) {
                    getCityAndArea()
                }
            }

            is PickupDeliveryEvent.PickUseMap -> {
                // Clears branches so a list loaded in the other mode is not shown after switching
                // between map and dropdown.
                uiState =
                    uiState.copy(showMap = event.useMap, showCityDropdown = !event.useMap, branches = null)
            }

            is PickupDeliveryEvent.DismissApiError -> uiState =
                uiState.copy(showApiError = null)

            is PickupDeliveryEvent.PermissionDialogVisibility -> uiState =
                uiState.copy(showLocationPermissionDialog = event.show)
            is PickupDeliveryEvent.SelectCity -> uiState =
                uiState.copy(selectCity = event.data, selectArea = null)
            is PickupDeliveryEvent.SelectArea -> {
                // The area must be stored first because getPickupAreaBranches reads it from
                // uiState rather than from the event.
                uiState = uiState.copy(selectArea = event.data)
                getPickupAreaBranches()
            }
            is PickupDeliveryEvent.GPSDialogVisibility -> uiState =
                uiState.copy(showGPSEnabledDialog = event.show)
            is PickupDeliveryEvent.EnableGps -> locationService.enableGPS()
        }
    }

    /**
     * Submitting and typing run the same search; each keystroke cancels the previous search job.
     */
    fun onSearchUiEvent(searchUiEvent: SearchInputAction) {
        when (searchUiEvent) {
            is SearchInputAction.SubmitQuery -> mapAddressSearch(searchUiEvent.query)
            is SearchInputAction.QueryTypeChange -> mapAddressSearch(searchUiEvent.query)
        }
    }

    /**
     * If the use case returns null, nothing changes. Otherwise the saved cycle sets the mode,
     * pickup mode loads cities, and a stored coordinate recenters the camera at zoom 17.
     */
    private fun getDeliveryCycle() {
        viewModelScope.launch {
            deliveryCycleUseCase()?.apply {
                Timber.v("getDeliveryCycle")
                uiState = uiState.copy(isDelivery = isDeliverCycle, deliveryCycle = this)
                if (!isDeliverCycle) {
                    getCityAndArea()
                }
                coordinate?.let { coordinate ->
                    cameraPositionState = CameraPositionState(
                        CameraPosition.fromLatLngZoom(
                            LatLng(coordinate.latitude, coordinate.longitude),
                            17f
                        )
                    )
                }
            }
        }
    }

    /**
     * Cancelling the previous lookup keeps a slow answer for an earlier camera position from
     * replacing the address of the current one.
     */
    private fun getAddressDetail(latLng: LatLng) {
        Timber.v("there")
        addressDetailsJob?.cancel()
        addressDetailsJob = locationService.getLocationAddressByLat(latLng)
            .onEach { state ->
                uiState = uiState.copy(locationGeoAddress = state)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Hides the result list and jumps the camera to the chosen place; the camera watcher then
     * geocodes it.
     */
    fun selectFromMapSearch(data: LocationSearch) {
        mapSearchState = MapSearchState.HideResult
        cameraPositionState = CameraPositionState(
            CameraPosition.fromLatLngZoom(
                LatLng(data.coordinates.latitude, data.coordinates.longitude),
                17f
            )
        )
    }

    /**
     * Recenters on the first current-location fix and then stops listening. An OpenGps state
     * raises the GPS dialog, and an error waits and starts over.
     */
    fun getCurrentLocation() {
        locationJob?.cancel()
        locationJob = locationService.getCurrentLocation()
            .onEach { state ->
                if (state is LocationStatue.CurrentLocation) {
                    cameraPositionState = CameraPositionState(
                        CameraPosition.fromLatLngZoom(
                            LatLng(state.lat, state.long),
                            17f
                        )
                    )
                    // This value is only logged; the check below calls the use case again.
                    val has = deliveryCycleUseCase.hasDeliveryCycle()
                    Timber.v("has delivery cycle :%s", has)
                    if (!deliveryCycleUseCase.hasDeliveryCycle()) {
                        checkDeliveryPoint()
                    }
                    // Called from inside the collector, this cancels the flow being collected, so
                    // later location updates are ignored.
                    locationJob?.cancel()
                } else if (state is LocationStatue.OpenGps) {
                    Timber.v("open gps")
                    uiState = uiState.copy(showGPSEnabledDialog = true)
                } else if (state is LocationStatue.Error) {
                    Timber.v("error in fetch location")
                    Timber.e(state.exception)
                    // retry fetching the location after a short delay
                    delay(
                        0.3.toDuration(DurationUnit.SECONDS)
                    )
                    // The new call cancels the current job and starts a fresh one, so retries
                    // repeat every 0.3 seconds for as long as errors keep arriving.
                    getCurrentLocation()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The query is stored in uiState before searching. An empty success and an error both hide the
     * result list instead of showing an empty or stale one.
     */
    private fun mapAddressSearch(query: String) {
        uiState = uiState.copy(search = query)
        searchJob?.cancel()
        searchJob = areaSearchUseCase.invoke(query)
            .onEach { resource ->
                when (resource) {
                    is Resource.Loading -> mapSearchState = MapSearchState.Loading
                    is Resource.Success -> mapSearchState =
                        if (resource.data.isNotEmpty()) MapSearchState.ShowResult(
                            resource.data
                        ) else MapSearchState.HideResult

                    is Resource.Error -> mapSearchState = MapSearchState.HideResult
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Queries the branch that delivers to the current camera target. No job is kept here, so
     * repeated calls can run side by side.
     */
    fun checkDeliveryPoint() {
        deliveryBranchUseCase(
            cameraPositionState.position.target.latitude,
            cameraPositionState.position.target.longitude
        ).onEach { resource ->
            when (resource) {
                is Resource.Loading -> uiState =
                    uiState.copy(isLoading = true)

                is Resource.Success -> {
                    // Clears the app-wide flag once a delivery answer arrives, whether or not a
                    // branch was found.
                    App.checkUserLocation = false
                    // A null branch in the response both clears selectedBranch and raises the
                    // not-delivering dialog.
                    uiState = uiState.copy(
                        selectedBranch = resource.data?.data,
                        showNotDeliveryHereDialog = resource.data?.data == null,
                        isLoading = false
                    )
                }

                is Resource.Error -> uiState =
                    uiState.copy(
                        isLoading = false,
                        showApiError = resource.apiError?.apply {
                            // Retrying re-reads the camera target at that moment, which can differ
                            // from the point of the failed request.
                            action = {
                                checkDeliveryPoint()
                            }
                            otherAction = { }
                        }
                    )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Loading clears the old list. On success the branches are sorted ascending by distance, so
     * distances 3, 1 and 2 are shown as 1, 2, 3, and the bottom sheet opens.
     */
    fun getPickupBranches() {
        pickupUseCase(
            cameraPositionState.position.target.latitude,
            cameraPositionState.position.target.longitude
        ).onEach { resource ->
            when (resource) {
                is Resource.Loading -> uiState =
                    uiState.copy(branches = null, isLoading = true)

                is Resource.Success -> uiState = uiState.copy(
                    branches = resource.data?.data?.sortedBy { it.distance },
                    isLoading = false,
                    showBranchesBottomSheets = true
                )

                is Resource.Error -> uiState =
                    uiState.copy(
                        isLoading = false,
                        showApiError = resource.apiError?.apply {
                            // The retry action repeats the lookup with the camera target current
                            // at retry time.
                            action = {
                                getPickupBranches()
                            }
                            otherAction = { }
                        }
                    )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Does nothing unless a selected area with a non-null id exists. Unlike the map lookup, the
     * list is kept in the order returned and no bottom sheet is opened.
     */
    internal fun getPickupAreaBranches() {
        uiState.selectArea?.id?.let { areaId ->
            areaBranchesUseCase.execute(areaId).onEach { resource ->
                when (resource) {
                    is Resource.Loading -> uiState =
                        uiState.copy(branches = null, isLoading = true)

                    is Resource.Success -> uiState = uiState.copy(
                        branches = resource.data?.data,
                        isLoading = false
                    )

                    is Resource.Error -> uiState = uiState.copy(
                        isLoading = false,
                        showApiError = resource.apiError?.apply {
                            // The retry reads the selected area again, so it uses whichever area
                            // is selected when the user retries.
                            action = {
                                getPickupAreaBranches()
                            }
                            otherAction = { }
                        }
                    )
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * In map mode the camera target is saved with the branch; from the dropdown only the branch is
     * saved. selectedBranch changes only after the suspend call returns.
     */
    fun selectBranch(branch: Branch) {
        viewModelScope.launch {
            if (uiState.showMap) {
                pickupUseCase.selectPickupBranch(
                    branch,
                    Coordinate(
                        cameraPositionState.position.target.latitude,
                        cameraPositionState.position.target.longitude
                    )
                )
            } else {
                pickupUseCase.selectPickupBranch(branch)
            }
            uiState = uiState.copy(
                selectedBranch = branch
            )
        }
    }
    /**
     * Cities are fetched only while the list is null or empty. The previous job is cancelled
     * before the check, so repeated calls never run two fetches at once.
     */
    internal fun getCityAndArea() {
        cityAreaJob?.cancel()
        if (uiState.cites.isNullOrEmpty()) {
            cityAreaJob = cityAreaUseCase.execute(Unit).onEach { state ->
                when (state) {
                    is Resource.Loading -> uiState =
                        uiState.copy(isCityAreaLoading = true)

                    is Resource.Success -> uiState = uiState.copy(
                        cites = state.data,
                        isCityAreaLoading = false
                    )

                    is Resource.Error -> uiState = uiState.copy(
                        isCityAreaLoading = false,
                        showApiError = state.apiError?.apply {
                            // The retry goes through the same empty-list check, so it is skipped
                            // if cities have arrived in the meantime.
                            action = {
                                getCityAndArea()
                            }
                            otherAction = { }
                        })
                }
            }.launchIn(viewModelScope)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels every flow launched with launchIn and every coroutine started in this scope.
        viewModelScope.cancel()
    }
}
