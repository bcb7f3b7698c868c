/*
 * Holds the insurance providers screen state and fills it from a flow of Resource results. UI
 * events come in through onUiEvent: FetchData starts fetchInsurance, and DismissError clears
 * apiError. Each emission replaces uiState with a copy, so fields that a case does not touch keep
 * their earlier values.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.providers

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.insurance.domain.usecase.InsuranceProviderUseCase
import com.galtevik.ezaby.feature.user.insurance.screens.providers.state.InsuranceProviderEvent
import com.galtevik.ezaby.feature.user.insurance.screens.providers.state.InsuranceProvidersState
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking

@HiltViewModel
class InsuranceProvidersViewModel @Inject constructor(
    private val insuranceProviderUseCase: InsuranceProviderUseCase,
    private val userUseCase: UserUseCase
) : ViewModel() {

    /**
     * This is Compose snapshot state, so composables that read uiState recompose on each
     * reassignment, and only this class can assign it.
     */
    var uiState by mutableStateOf(InsuranceProvidersState())
        private set

    fun onUiEvent(event: InsuranceProviderEvent) {
        when (event) {
            is InsuranceProviderEvent.FetchData -> fetchInsurance()
            is InsuranceProviderEvent.DismissError -> uiState = uiState.copy(apiError = null)
        }
    }

    /**
     * Blocks the calling thread inside runBlocking until userUseCase.invoke() returns, then
     * returns that value.
     */
    fun getUser() = runBlocking { userUseCase.invoke() }

    fun fetchInsurance() {
        // Each call launches a new collection in viewModelScope, which ends when the ViewModel is
        // cleared. An Error keeps the earlier data and, like Success, leaves any earlier apiError
        // as it is.
        insuranceProviderUseCase.invoke()
            .onEach { response ->
                when (response) {
                    is Resource.Loading -> uiState = uiState.copy(isLoading = true)
                    is Resource.Success -> uiState = uiState.copy(isLoading = false, data = response.data)
                    is Resource.Error -> uiState = uiState.copy(isLoading = false, apiError = response.apiError?.apply {
                        // The retry runs the whole fetch again, which starts another collection.
                        action = { fetchInsurance() }
                        otherAction = { }
                    })
                }
            }
            .launchIn(viewModelScope)
    }
}
