/*
 * Keeps the insurance list screen's state and applies UI events to it. A fetch event collects the
 * profile-list use case's flow in viewModelScope and maps each Resource to a copy of uiState:
 * loading empties the data, success stores it, and an error stores the API error with callbacks
 * attached. Dismissing the error clears only that field. Because uiState is Compose state, each
 * assignment recomposes the composables that read it.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.list

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.insurance.domain.usecase.InsuranceProfileListUseCase
import com.galtevik.ezaby.feature.user.insurance.screens.list.state.InsuranceListEvent
import com.galtevik.ezaby.feature.user.insurance.screens.list.state.InsuranceListState
import com.galtevik.ezaby.feature.user.profile.domain.model.User
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase
import com.galtevik.ezaby.service.logger.AnalyticsLogger

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking

@HiltViewModel
class InsuranceListViewModel @Inject constructor(
    private val insuranceProfilesUseCase: InsuranceProfileListUseCase,
    private val logger: AnalyticsLogger,
    private val userUseCase: UserUseCase,
) : ViewModel() {

    var uiState by mutableStateOf(InsuranceListState())
        private set

    /**
     * Each read blocks the calling thread until userUseCase returns, and the result is not cached.
     */
    val user: User?
        get() = runBlocking { userUseCase() }


    fun onUiEvent(it: InsuranceListEvent) {
        when (it) {
            is InsuranceListEvent.FetchInsuranceProfile -> {
                fetchInsurance()
            }
            is InsuranceListEvent.DismissApiError -> {
                uiState = uiState.copy(apiError = null)
            }
        }
    }

    private fun fetchInsurance() {
        // An analytics event is logged on every fetch, retries included.
        logger.logViewInsuranceProvider()
        // The collection is tied to viewModelScope, so it stops when the ViewModel is cleared.
        insuranceProfilesUseCase.execute(Unit).onEach {
            when (it) {
                is Resource.Loading -> {
                    // Emptying data on Loading keeps earlier entries from showing while the list
                    // reloads.
                    uiState = uiState.copy(
                        isLoading = true,
                        data = arrayListOf(),
                    )
                }

                is Resource.Success -> {
                    uiState = uiState.copy(
                        isLoading = false,
                        data = it.data,
                    )
                }

                is Resource.Error -> {
                    // If the Error has no apiError, the field becomes null and no error is kept;
                    // otherwise the callbacks are set on that error object itself.
                    uiState = uiState.copy(
                        isLoading = false,
                        apiError = it.apiError?.apply {
                            // Retry reloads the list; the secondary action does nothing
                            action = {
                                fetchInsurance()
                            }
                            otherAction = {

                            }
                        }
                    )
                }
            }
        }.launchIn(viewModelScope)
    }
}
