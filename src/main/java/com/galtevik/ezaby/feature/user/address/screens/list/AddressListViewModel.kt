/*
 * Keeps the address list screen's state as Compose observable state and refreshes it from the
 * address use case. The screen sends FetchAddress through onUiEvent, which logs an address view
 * and collects the use case's Resource flow in viewModelScope. Loading sets the loading flag,
 * Success stores the address list and clears the flag, and Error clears the flag and stores the
 * APIError. That error's action points back at loadAddress, so a retry from the screen runs the
 * same path again.
 */
package com.galtevik.ezaby.feature.user.address.screens.list

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.address.domain.usecase.AddressUseCase
import com.galtevik.ezaby.feature.user.address.screens.list.state.AddressListEvent
import com.galtevik.ezaby.feature.user.address.screens.list.state.AddressListState
import com.galtevik.ezaby.service.logger.AnalyticsLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class AddressListViewModel @Inject constructor(
    private val addressUseCase: AddressUseCase,
    private val logger: AnalyticsLogger
) : ViewModel() {

    /**
     * Only this class replaces the state, and always with a copy, so the screen sees a new value
     * on each emission.
     */
    var uiState by mutableStateOf(AddressListState())
        private set

    fun onUiEvent(it: AddressListEvent) {
        when (it) {
            is AddressListEvent.FetchAddress -> loadAddress()
        }
    }

    private fun loadAddress() {
        logger.logViewAddress()
        // Each call launches a new collection and does not cancel an earlier one, so a second
        // FetchAddress during a load leaves both collecting.
        addressUseCase.execute(Unit).onEach { resource ->
            when (resource) {
                is Resource.Loading -> uiState = uiState.copy(isLoading = true)
                is Resource.Success -> uiState = uiState.copy(isLoading = false,address = resource.data)
                is Resource.Error -> {
                    // The received error is given a retry action before it is shown
                    uiState = uiState.copy(
                        isLoading = false,
                        apiError = resource.apiError?.apply {
                            // A retry calls loadAddress again, which also logs another address
                            // view and starts a fresh collection.
                            action = ::loadAddress
                            otherAction = {}
                        })
                }
            }
        }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

}
