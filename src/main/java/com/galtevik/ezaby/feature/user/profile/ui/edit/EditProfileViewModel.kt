/*
 * Drives the edit-profile form: creation prefills it from the stored user, each EditProfileUiEvent
 * replaces EditProfileState with a copy, and submitting validates locally before sending an
 * EditeUserRequest through EditProfileUseCase, mapping Loading, Success and Error into isLoading,
 * updateSuccess and apiError.
 */
package com.galtevik.ezaby.feature.user.profile.ui.edit

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.utils.validateEmail
import com.galtevik.ezaby.core.utils.validateEmptyFiled
import com.galtevik.ezaby.feature.user.auth.data.remote.request.EditeUserRequest
import com.galtevik.ezaby.feature.user.profile.domain.usecase.EditProfileUseCase
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase
import com.galtevik.ezaby.feature.user.profile.ui.edit.state.EditProfileState
import com.galtevik.ezaby.feature.user.profile.ui.edit.state.EditProfileUiEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class EditProfileViewModel @Inject constructor(
    private val editProfileUseCase: EditProfileUseCase,
    private val userUseCase: UserUseCase,
) : ViewModel() {

    //region state
    private val uiStateDelegate = mutableStateOf(EditProfileState())

    /**
     * Backed by Compose mutableStateOf, so each assignment notifies readers; the private setter
     * means only this ViewModel replaces the state, always via copy.
     */
    var uiState
        get() = uiStateDelegate.value
        private set(value) {
            uiStateDelegate.value = value
        }
    //endregion


    //region init
    init {
        // Launches a coroutine, so the form holds its defaults until getUser returns a stored
        // user.
        getUserData()
    }
    //endregion

    //region event handler
    fun onUiEvent(it: EditProfileUiEvent) {
        // Each field edit also resets that field's ErrorState, so a validation message clears as
        // soon as the user changes the value.
        when (it) {
            is EditProfileUiEvent.NameTypeChange -> uiState = uiState.copy(
                name = it.data,
                nameErrorState = ErrorState()
            )

            is EditProfileUiEvent.EmailTypeChange -> uiState = uiState.copy(
                email = it.data,
                emailErrorState = ErrorState()
            )

            is EditProfileUiEvent.GenderChange -> uiState = uiState.copy(
                gender = it.data,
                genderErrorState = ErrorState()
            )

            is EditProfileUiEvent.BirthdateTypeChange -> uiState = uiState.copy(
                birthdate = it.data,
                birthdateErrorState = ErrorState()
            )

            is EditProfileUiEvent.DismissError -> uiState = uiState.copy(
                apiError = null
            )

            is EditProfileUiEvent.SubmitUpdate -> updateProfile()
        }
    }
    //endregion

    //region use case

    //region update profile
    private fun updateProfile() {
        // On failure validate has already written the error states, and no request is sent.
        if (!validate()) return

        // validate has already rejected a null gender, so the fallback 0 is not reached from here;
        // launchIn ties collection to viewModelScope, and each submit starts a new one.
        editProfileUseCase.invoke(
            data = EditeUserRequest(
                name = uiState.name,
                email = uiState.email,
                gender = uiState.gender?.type ?: 0,
                birthdate = uiState.birthdate,
            )
        ).onEach { resource ->
            when (resource) {
                is Resource.Loading -> uiState = uiState.copy(isLoading = true)
                is Resource.Success -> uiState = uiState.copy(isLoading = false, updateSuccess = true)
                is Resource.Error -> uiState = uiState.copy(
                    isLoading = false,
                    apiError = resource.apiError.apply {
                        // Retry reruns updateProfile, which validates again and starts a new
                        // request; with a null apiError the safe calls skip both assignments.
                        this?.action = { updateProfile() }
                        this?.otherAction = {}
                    },
                )
            }
        }.launchIn(viewModelScope)
    }
    //endregion

    //region get user data
    private fun getUserData() = viewModelScope.launch {
        userUseCase().let {
            // No stored user leaves the default empty form.
            if (it == null) return@launch
            // Null name, email and birthdate become empty strings; gender is copied as is and may
            // stay null.
            uiState = uiState.copy(
                name = it.name ?: "",
                email = it.email ?: "",
                birthdate = it.birthdate ?: "",
                gender = it.gender,
            )
        }
    }
    //endregion

    //endregion

    //region functions
    private fun validate(): Boolean {
        // All three checks run even after one fails, so every error shows at once; for example, an
        // empty name with no gender sets both error states and returns false.
        var isValid = true

        validateEmptyFiled(uiState.name)?.let {
            uiState = uiState.copy(nameErrorState = ErrorState(true, it))
            isValid = false
        }

        validateEmail(uiState.email)?.let {
            uiState = uiState.copy(emailErrorState = ErrorState(true, it))
            isValid = false
        }

        if (uiState.gender == null) {
            uiState = uiState.copy(genderErrorState = ErrorState(true, R.string.auth_error_select_gender))
            isValid = false
        }

        return isValid
    }
    //endregion
}
