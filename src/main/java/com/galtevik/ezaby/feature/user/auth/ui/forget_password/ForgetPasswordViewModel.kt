/*
 * Holds the forgot-password screen's state as Compose state and changes it only in response to UI
 * events. Edits to the phone, the country or the country list replace the state with a copy and
 * clear any phone error. Submit validates the number locally, then calls the use case and maps its
 * Loading, Success and Error resources onto isLoading, foundUserSuccess and apiError. DismissError
 * and ClearNavigation reset those last two fields.
 */
package com.galtevik.ezaby.feature.user.auth.ui.forget_password

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.utils.validatePhone
import com.galtevik.ezaby.feature.user.auth.domain.usecase.ValidForgetPasswordUseCase
import com.galtevik.ezaby.feature.user.auth.ui.forget_password.state.ForgetPasswordEvent
import com.galtevik.ezaby.feature.user.auth.ui.forget_password.state.ForgetPasswordState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class ForgetPasswordViewModel @Inject constructor(
    private val forgetPasswordUseCase: ValidForgetPasswordUseCase
) : ViewModel() {

    /**
     * Compose reads this property, so every change swaps in a whole new copy. The private setter
     * limits writes to this class.
     */
    var uiState by mutableStateOf(ForgetPasswordState())
        private set

    fun onUiEditPhoneEvent(event: ForgetPasswordEvent) {
        when (event) {
            is ForgetPasswordEvent.PhoneCodeTypeChange -> {
                // Stores phoneCode as "name,code". For example, a country with name "EG" and code
                // "+20" gives "EG,+20".
                uiState = uiState.copy(
                    selectedCountry = event.data,
                    phoneCode = "${event.data.name},${event.data.code}",
                    phoneErrorState = ErrorState()
                )
            }
            is ForgetPasswordEvent.PhoneTypeChange -> {
                uiState = uiState.copy(
                    phone = event.data,
                    phoneErrorState = ErrorState()
                )
            }
            is ForgetPasswordEvent.UpdateCountries -> {
                uiState = uiState.copy(
                    countries = event.data,
                    phoneErrorState = ErrorState()
                )
            }
            is ForgetPasswordEvent.SetDefaultCountries -> {
                // A null country leaves selectedCountry null and phoneCode empty, so validation
                // later gets no regex.
                uiState = uiState.copy(
                    selectedCountry = event.data,
                    phoneCode = event.data?.let { "${it.name},${it.code}" } ?: "",
                    phoneErrorState = ErrorState()
                )
            }
            is ForgetPasswordEvent.Submit -> submitForgetPassword()
            is ForgetPasswordEvent.DismissError -> {
                uiState = uiState.copy(apiError = null)
            }
            is ForgetPasswordEvent.ClearNavigation -> {
                // Puts foundUserSuccess back to false so a success already handled is not read as
                // true again.
                uiState = uiState.copy(foundUserSuccess = false)
            }
        }
    }

    private fun submitForgetPassword() {
        // validatePhone returns an error message when the input fails and null when it passes. The
        // country's regex is null if no country is selected.
        val phoneError = validatePhone(uiState.phoneCode, uiState.phone, uiState.selectedCountry?.regex)

        if (phoneError != null) {
            uiState = uiState.copy(phoneErrorState = ErrorState(true, phoneError))
            // Returning here means no request is sent while the number is invalid.
            return
        }

        // Joins phoneCode and phone with a comma. For example, "EG,+20" and "1001234567" become
        // "EG,+20,1001234567". The collection runs in viewModelScope, so it ends when the
        // ViewModel is cleared.
        forgetPasswordUseCase.execute(uiState.phoneCode + "," + uiState.phone)
            .onEach { resource ->
                when (resource) {
                    is Resource.Loading -> {
                        uiState = uiState.copy(isLoading = true)
                    }
                    is Resource.Success -> {
                        uiState = uiState.copy(isLoading = false, foundUserSuccess = true)
                    }
                    is Resource.Error -> {
                        val apiError = resource.apiError
                        // The retry action runs submitForgetPassword again, which re-validates the
                        // current state first. otherAction is set to do nothing.
                        apiError?.action = { submitForgetPassword() }
                        apiError?.otherAction = {}
                        // Clears isLoading so the loading indicator stops on failure as well as on
                        // success.
                        uiState = uiState.copy(isLoading = false, apiError = apiError)
                    }
                }
            }.launchIn(viewModelScope)
    }
}
