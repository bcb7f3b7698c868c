/*
 * Holds the change-password screen's state and applies user events to it. Typing events replace
 * one field and reset only that field's error. The submit event validates all three fields and,
 * only when they pass, calls the use case, mapping each emitted Resource onto the loading flag,
 * the success flag or an API error that carries a retry action. Every update swaps uiState for a
 * modified copy rather than changing it in place.
 */
package com.galtevik.ezaby.feature.user.profile.ui.edit.password

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.profile.domain.model.EditPassword
import com.galtevik.ezaby.feature.user.profile.domain.usecase.EditPasswordUseCase
import com.galtevik.ezaby.feature.user.profile.ui.edit.password.state.ChangePasswordEvent
import com.galtevik.ezaby.feature.user.profile.ui.edit.password.state.ChangePasswordState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class EditPasswordViewModel @Inject constructor(
   private val editPasswordUseCase: EditPasswordUseCase
) : ViewModel() {

   /**
    * Compose-observable state that only this class can write; replacing the whole object on each
    * update is what makes the UI recompose.
    */
   var uiState by mutableStateOf(ChangePasswordState())
      private set

   fun onUiEvent(it: ChangePasswordEvent) {
      when (it) {
         is ChangePasswordEvent.OldPasswordTypeChange -> uiState =
            uiState.copy(oldPassword = it.data, oldPasswordErrorState = ErrorState())

         is ChangePasswordEvent.PasswordTypeChange -> uiState =
            uiState.copy(password = it.data, passwordErrorState = ErrorState())

         is ChangePasswordEvent.ConfirmPasswordTypeChange -> uiState =
            uiState.copy(
               confirmPassword = it.data,
               confirmPasswordErrorState = ErrorState()
            )

         is ChangePasswordEvent.ChangePassword -> editPassword()
         is ChangePasswordEvent.DismissError -> uiState = uiState.copy(apiError = null)
      }
   }

   /**
    * The flow is collected in viewModelScope, so the request's updates stop arriving once the
    * ViewModel is cleared.
    */
   private fun editPassword() {
      if (validatePassword()) {
         editPasswordUseCase(EditPassword(uiState.oldPassword, uiState.password))
            .onEach { resource ->
               when (resource) {
                  is Resource.Loading -> uiState = uiState.copy(isLoading = true)
                  is Resource.Success -> uiState =
                     uiState.copy(isLoading = false, passwordChangesSuccess = true)

                  is Resource.Error -> uiState = uiState.copy(
                     isLoading = false,
                     apiError = resource.apiError?.apply {
                        // Retry the request from the error dialog
                        action = { editPassword() }
                        otherAction = {}
                     }
                  )
               }
            }.launchIn(viewModelScope)
      }
   }

   private fun validatePassword(): Boolean {
      // All three checks always run, so every bad field is flagged at once. Example: old "abc",
      // new "abcdefg", confirm "abcdefh" flags the old and confirm fields but not the new one.
      var isValid = true
      // A length check alone would accept six spaces, and isBlank rejects them.
      if (uiState.oldPassword.isBlank() || uiState.oldPassword.length < 6) {
         uiState = uiState.copy(
            oldPasswordErrorState = ErrorState(
               true,
               R.string.auth_error_password_short
            )
         )
         isValid = false
      }
      // Only the length is checked here, so a new password of six spaces passes.
      if (uiState.password.length < 6) {
         uiState = uiState.copy(
            passwordErrorState = ErrorState(
               true,
               R.string.auth_error_password_short
            )
         )
         isValid = false
      }
      // This is an exact, case-sensitive comparison, and it runs even when the new password is
      // already too short.
      if (uiState.password != uiState.confirmPassword) {
         uiState = uiState.copy(
            confirmPasswordErrorState = ErrorState(
               true,
               R.string.auth_error_password_not_match
            )
         )
         isValid = false
      }
      return isValid
   }
}
