/*
 * Runs the create-password screen: UI events replace one immutable state snapshot held in Compose
 * state, and the submit event validates both password fields before calling the change-password
 * use case. Each update copies the current snapshot, so later steps read the latest values. The
 * use case's Loading, Success and Error emissions become the loading flag, the success flag and a
 * retryable error.
 */
package com.galtevik.ezaby.feature.user.auth.ui.change_password

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.auth.data.remote.request.ChangePasswordRequest
import com.galtevik.ezaby.feature.user.auth.domain.usecase.ChangePasswordUseCase
import com.galtevik.ezaby.feature.user.auth.ui.change_password.state.CreatePasswordEvent
import com.galtevik.ezaby.feature.user.auth.ui.change_password.state.CreatePasswordState

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class CreatePasswordViewModel @Inject constructor(
    private val changePasswordUseCase: ChangePasswordUseCase
) : ViewModel() {

    /**
     * Uses Compose mutableStateOf, so composables that read uiState recompose whenever setUiState
     * replaces the snapshot.
     */
    private val uiStateHolder = mutableStateOf(CreatePasswordState())
    private fun setUiState(state: CreatePasswordState) {
        uiStateHolder.value = state
    }
    val uiState: CreatePasswordState get() = uiStateHolder.value

    /**
     * Editing either password field resets that field's ErrorState, so a validation message
     * disappears as soon as the user types again.
     */
    fun onUiEvent(event: CreatePasswordEvent) {
        when (event) {
            is CreatePasswordEvent.Phone ->
                setUiState(uiState.copy(phone = event.data))

            is CreatePasswordEvent.PasswordTypeChange ->
                setUiState(uiState.copy(password = event.data, passwordErrorState = ErrorState()))

            is CreatePasswordEvent.ConfirmPasswordTypeChange ->
                setUiState(uiState.copy(confirmPassword = event.data, confirmPasswordErrorState = ErrorState()))

            CreatePasswordEvent.ChangePassword ->
                changePassword()

            CreatePasswordEvent.DismissError ->
                setUiState(uiState.copy(apiError = null))
        }
    }

    private fun changePassword() {
        // Length is checked first: a five-character password such as abc12 sets the short-password
        // error and returns, so the match check never runs.
        if (uiState.password.length < 6) {
            return setUiState(uiState.copy(passwordErrorState = ErrorState(true, R.string.auth_error_password_short)))
        }
        if (uiState.password != uiState.confirmPassword) {
            return setUiState(uiState.copy(confirmPasswordErrorState = ErrorState(true, R.string.auth_error_password_not_match)))
        }
        val request = ChangePasswordRequest(uiState.phone, uiState.password)
        // Collected in viewModelScope, so it is cancelled when the ViewModel is cleared; each
        // emission copies the latest snapshot, not the one captured at submit.
        changePasswordUseCase.execute(request).onEach { state ->
            when (state) {
                is Resource.Loading -> setUiState(uiState.copy(isLoading = true))

                is Resource.Success -> setUiState(uiState.copy(
                    isLoading = false,
                    passwordChangesSuccess = true)
                )

                is Resource.Error -> setUiState(uiState.copy(
                    isLoading = false,
                    apiError = state.apiError?.apply {
                        // Retry reruns the whole submit, both validations included, on the current
                        // field values; when the error has no APIError, apiError becomes null.
                        action = { changePassword() }
                        otherAction = { }
                    })
                )
            }
        }.launchIn(viewModelScope)
    }

}
