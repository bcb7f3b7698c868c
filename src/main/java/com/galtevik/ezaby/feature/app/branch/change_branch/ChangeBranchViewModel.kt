/*
 * Holds the branch-change screen's state in a Compose-observable uiState and turns UI events into
 * use-case calls. onEventUi handles each ChangeBranchEvent: choosing a city or area clears the
 * branch list, while area and coordinate events start flows that load branches. A chosen branch
 * goes through the delivery-cycle use case. Every loading flow follows one pattern: Loading sets
 * isLoading, Success stores the data and clears isLoading, and Error stores the apiError with a
 * retry action that calls the same loader again. All collection runs in viewModelScope, so it
 * stops when the ViewModel is cleared.
 */
package com.galtevik.ezaby.feature.app.branch.change_branch

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.app.branch.change_branch.area.screen.state.ChangeBranchEvent
import com.galtevik.ezaby.feature.app.branch.change_branch.area.screen.state.ChangeBranchState
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.app.branch.domain.usecase.AreaBranchesUseCase
import com.galtevik.ezaby.feature.app.branch.domain.usecase.DeliveryCycleUseCase
import com.galtevik.ezaby.feature.app.branch.domain.usecase.PickupBranchesUseCase
import com.galtevik.ezaby.feature.user.address.domain.usecase.CityAreaUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class ChangeBranchViewModel @Inject constructor(
    private val cityAreaUseCase: CityAreaUseCase,
    private val areaBranchesUseCase: AreaBranchesUseCase,
    private val deliveryCycleUseCase: DeliveryCycleUseCase,
    private val pickupUseCase: PickupBranchesUseCase
) : ViewModel() {

    /**
     * Each change replaces uiState with a copy rather than mutating it, so Compose observes every
     * update; only this class can assign it.
     */
    var uiState by mutableStateOf(ChangeBranchState())
        private set

    /**
     * Only the city/area load is tracked. Branch loads are not stored, so a new selection starts
     * another collection alongside any that is still running.
     */
    private var cityAreaJob: Job? = null

    fun onEventUi(it: ChangeBranchEvent) {
        when (it) {
            is ChangeBranchEvent.LoadCityAndArea -> {
                getCityAndArea()
            }

            is ChangeBranchEvent.SelectArea -> {
                // Branches are nulled before the fetch so the previous area's list is not shown
                // while the new one loads.
                uiState = uiState.copy(branches = null, selectArea = it.data)
                getPickupAreaBranches()
            }

            is ChangeBranchEvent.SelectCity -> {
                // Changing city also clears the area, since the old area belonged to the previous
                // city. No fetch starts until an area is picked.
                uiState = uiState.copy(branches = null, selectCity = it.data, selectArea = null)
            }

            is ChangeBranchEvent.ShowBranchInfo -> {
                // Showing one branch's details closes the coordinate-based branch sheet.
                uiState = uiState.copy(showBranchInfo = it.branch, showBranchesBottomSheet = false)
            }

            is ChangeBranchEvent.ChangePickupBranch -> {
                changeBranch(it.branch, it.coordinate)
            }

            is ChangeBranchEvent.FetchBranchesByCoordinate -> {
                // The coordinate must be stored first because getPickupBranches reads it from
                // uiState, not from the event.
                uiState = uiState.copy(coordinate = it.coordinate)
                getPickupBranches()
            }
        }
    }

    /**
     * Switches to pickup (isDelivery = false) with the given branch. For example, if the current
     * cycle's branch id is 7 and branch 7 is chosen, only moveToCheckOut is set; for branch 9 the
     * cycle is changed and moveToCart is set.
     */
    private fun changeBranch(branch: Branch, coordinate: Coordinate? = null) {
        viewModelScope.launch {
            // A null delivery cycle leaves null on the left of the comparison, so the change call
            // runs unless branch.id is itself null.
            val deliveryCycle = deliveryCycleUseCase.invoke()
            if (deliveryCycle?.branch?.id == branch.id)
                // Picking the branch already in the delivery cycle only flags moveToCheckOut and
                // skips the change call.
                uiState = uiState.copy(moveToCheckOut = true)
            else
                deliveryCycleUseCase.changeDeliveryCycle(
                    isDelivery = false,
                    branch = branch,
                    coordinate = coordinate
                ).also {
                    // The moveToCart flag is set only after changeDeliveryCycle returns.
                    uiState = uiState.copy(moveToCart = true)
                }
        }
    }

    private fun getCityAndArea() {
        // Cancelling first keeps two city loads from both writing cites and isLoading. This runs
        // even when cities are already present.
        cityAreaJob?.cancel()
        // Cities load once; after a successful load, later LoadCityAndArea events fetch nothing.
        if (uiState.cites.isNullOrEmpty()) {
            cityAreaJob = cityAreaUseCase.execute(Unit)
                .onEach { resource ->
                    when (resource) {
                        is Resource.Loading -> {
                            uiState = uiState.copy(
                                isLoading = true
                            )
                        }

                        is Resource.Success -> {
                            uiState = uiState.copy(
                                isLoading = false,
                                cites = resource.data
                            )
                        }

                        is Resource.Error -> {
                            uiState = uiState.copy(
                                isLoading = false,
                                showApiError = resource.apiError?.apply {
                                    // Retry calls this method again, which refetches because the
                                    // city list is still empty after an error. If apiError is
                                    // null, showApiError becomes null and no retry is offered.
                                    action = { getCityAndArea() }
                                    otherAction = { /*NA*/ }
                                },
                            )
                        }
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    private fun getPickupAreaBranches() {
        // With no area or area id, nothing is fetched and branches stays null.
        uiState.selectArea?.id?.let {
            areaBranchesUseCase.execute(uiState.selectArea?.id!!)
                .onEach { resource ->
                    when (resource) {
                        is Resource.Loading -> {
                            uiState = uiState.copy(isLoading = true)
                        }

                        is Resource.Success -> {
                            // Success with null data, or null inner data, leaves branches null,
                            // the same as the cleared state.
                            uiState = uiState.copy(
                                isLoading = false,
                                branches = resource.data?.data
                            )
                        }

                        is Resource.Error -> {
                            uiState = uiState.copy(
                                isLoading = false,
                                showApiError = resource.apiError?.apply {
                                    // Retry reads selectArea again when it runs, so it loads
                                    // whichever area is selected at that moment.
                                    action = { getPickupAreaBranches() }
                                    otherAction = { /*NA*/ }
                                }
                            )
                        }
                    }
                }.launchIn(viewModelScope)
        }
    }

    private fun getPickupBranches() {
        uiState.coordinate?.let {
            // Uses the latitude and longitude of the stored coordinate; with no coordinate nothing
            // is fetched and the state is unchanged.
            pickupUseCase.invoke(
                lat = it.latitude,
                lng = it.longitude,
            ).onEach { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        uiState = uiState.copy(isLoading = true)
                    }

                    is Resource.Success -> {
                        // showBranchesBottomSheet marks this list as coordinate-based; ShowBranchInfo
                        // resets it to false.
                        uiState = uiState.copy(
                            isLoading = false,
                            branches = resource.data?.data,
                            showBranchesBottomSheet = true
                        )
                    }

                    is Resource.Error -> {
                        uiState = uiState.copy(
                            isLoading = false,
                            showApiError = resource.apiError?.apply {
                                // Retry reads uiState.coordinate again, so a coordinate set after
                                // the failure is the one used.
                                action = { getPickupBranches() }
                                otherAction = { /*NA*/ }
                            },
                        )
                    }
                }
            }.launchIn(viewModelScope)
        }
    }
}
