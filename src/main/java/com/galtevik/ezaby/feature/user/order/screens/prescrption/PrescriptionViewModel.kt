/*
 * Loads the user's prescriptions through PrescriptionUseCase and exposes the result as Compose
 * state. onUiEvent is the entry point: fetch and refresh both run getPrescription, which collects
 * the use case flow in viewModelScope and maps Loading, Success and Error onto uiState. Refresh
 * first clears data and raises the refreshing flag. Errors carry a retry action that points back
 * to getPrescription.
 */
package com.galtevik.ezaby.feature.user.order.screens.prescrption

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.order.domain.usecase.PrescriptionUseCase
import com.galtevik.ezaby.feature.user.order.screens.prescrption.state.MyPrescriptionEvent
import com.galtevik.ezaby.feature.user.order.screens.prescrption.state.MyPrescriptionState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class PrescriptionViewModel  @Inject constructor(
    private val prescriptionUseCase: PrescriptionUseCase,

    ): ViewModel() {
    /**
     * mutableStateOf makes each assigned copy trigger recomposition in readers; only this class
     * can replace it.
     */
    var uiState by mutableStateOf(MyPrescriptionState())
        private set

    private fun getPrescription() {
        // Each call starts a separate collection in viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        prescriptionUseCase.invoke().onEach { response ->
            when (response) {
                is Resource.Loading -> {
                    // Only isLoading changes here; isRefreshing and earlier data stay until
                    // Success or Error.
                    uiState = uiState.copy(isLoading = true)
                }
                is Resource.Success -> {
                    // Null data becomes an empty list, so data is never null after a
                    // success.
                    uiState = uiState.copy(
                        isLoading = false,
                        isRefreshing = false,
                        data = response.data?: arrayListOf()
                    )

                }
                is Resource.Error -> {
                    val error = response.apiError
                    error?.let {
                        // Retry reruns the whole fetch; otherAction gets an empty lambda, so that
                        // choice does nothing.
                        it.action = ::getPrescription
                        it.otherAction = {  }
                    }
                    // data is left as it was, so earlier results stay beside the error.
                    uiState = uiState.copy(
                        apiError = error,
                        isLoading = false,
                        isRefreshing = false,
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    fun onUiEvent(it : MyPrescriptionEvent){
        when(it){
            MyPrescriptionEvent.FetchMyPrescription -> { getPrescription()}
            MyPrescriptionEvent.RefreshMyPrescription -> {
                // Clearing data before refetching leaves the list empty until the next Success.
                uiState = uiState.copy(
                    isRefreshing = true,
                    data = null
                )
                getPrescription()
            }
            MyPrescriptionEvent.DismissError -> {
                // Only the error is cleared; nothing is reloaded.
                uiState = uiState.copy(apiError = null)
            }
        }
    }

}
