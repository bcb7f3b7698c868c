/*
 * Drives the profile screen. Each UI action goes to a private method that collects a use case's
 * Resource flow in viewModelScope and maps Loading, Success and Error onto one of three
 * Compose-observed state holders. Errors carry retry callbacks that point back to the method that
 * failed, so a retry starts a fresh collection. The user sync, image upload, logout and delete all
 * write the same uiState, and the profile data request keeps its own state.
 */
package com.galtevik.ezaby.feature.user.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.auth.domain.usecase.DeleteAccountUseCase
import com.galtevik.ezaby.feature.user.auth.domain.usecase.LogoutUseCase
import com.galtevik.ezaby.feature.user.profile.domain.model.getTitleRes
import com.galtevik.ezaby.feature.user.profile.domain.usecase.EditProfileImageUseCase
import com.galtevik.ezaby.feature.user.profile.domain.usecase.ProfileDataUseCase
import com.galtevik.ezaby.feature.user.profile.domain.usecase.SyncUserUseCase
import com.galtevik.ezaby.feature.user.profile.ui.change_image.state.ProfileImageState
import com.galtevik.ezaby.feature.user.profile.ui.view.state.ProfileAction
import com.galtevik.ezaby.feature.user.profile.ui.view.state.ProfileDataState
import com.galtevik.ezaby.feature.user.profile.ui.view.state.ProfileState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val syncUserUseCase: SyncUserUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val profileDataUseCase: ProfileDataUseCase,
    private val editImageUseCase: EditProfileImageUseCase,
) : ViewModel() {
    /**
     * Shared by four flows, so isLoading reflects whichever one emitted last. One flow finishing
     * can clear the spinner while another is still running.
     */
    var uiState by mutableStateOf(ProfileState())
        private set
    /**
     * Kept apart from uiState, so the profile data request has its own loading flag that the other
     * flows never touch.
     */
    var uiDataState by mutableStateOf(ProfileDataState())
        private set
    /**
     * The image is filled both by the synced user and by ChangeProfileImage, so the sheet starts
     * with the current picture.
     */
    var imageSheetState by mutableStateOf(ProfileImageState())
        private set

    fun onUiEvent(it: ProfileAction) {
        when (it) {
            is ProfileAction.FetchUser -> {
                // Both requests start at the same time. Neither waits for the other, and each runs
                // alongside any collection started by an earlier FetchUser.
                getUserData()
                fetchProfileData()
            }

            is ProfileAction.DismissError -> uiState = uiState.copy(apiError = null)
            is ProfileAction.LogoutAccount -> logout()
            is ProfileAction.DeleteAccount -> deleteAccount()
            is ProfileAction.ConfirmationDialog -> uiState = uiState.copy(showDeleteConfirmation = it.show)
            is ProfileAction.ShwChangeImageDialog -> imageSheetState = imageSheetState.copy(show = it.show)
            is ProfileAction.ChangeProfileImage -> {
                // The image is stored first because editProfileImage reads it from state rather
                // than taking a parameter. A retry then reuses the stored value.
                imageSheetState = imageSheetState.copy(image = it.image)
                editProfileImage()
            }
        }
    }

    private fun getUserData() {
        Timber.v("fetch profile")
        // launchIn returns a Job that is not kept. Collection stops only when the flow completes
        // or viewModelScope is cancelled.
        syncUserUseCase.invoke().onEach { resource ->
            when (resource) {
                is Resource.Loading -> uiState = uiState.copy(isLoading = true)
                is Resource.Success -> {
                    // If the data is null, the copy below sets every profile field to null instead
                    // of keeping earlier values.
                    val user = resource.data
                    uiState = uiState.copy(
                        isLoading = false,
                        name = user?.name,
                        mobileNumber = user?.phone,
                        email = user?.email,
                        birthdate = user?.birthdate,
                        gender = user?.gender?.getTitleRes()
                    )
                    imageSheetState = imageSheetState.copy(image = user?.image)
                }

                is Resource.Error -> {
                    // retry reloads the user, the secondary action does nothing
                    val apiError = resource.apiError?.apply {
                        action = ::getUserData
                        otherAction = {}
                    }
                    // If the Error carries no apiError, this copy sets apiError to null and clears
                    // any error already shown.
                    uiState = uiState.copy(isLoading = false, apiError = apiError)
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun fetchProfileData() {
        profileDataUseCase.invoke().onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // The old data is dropped on Loading, so stale content is not shown during a
                    // reload. If the request then fails, the data stays null.
                    uiDataState = uiDataState.copy(isLoading = true, data = null)
                }

                is Resource.Success -> {
                    uiDataState = uiDataState.copy(isLoading = false, data = resource.data)
                }

                is Resource.Error -> {
                    // No error is surfaced here. If Loading came first, data stays null.
                    uiDataState = uiDataState.copy(isLoading = false)
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun editProfileImage() {
        // A null image returns here with no request and no state change.
        val image = imageSheetState.image
        editImageUseCase.invoke(image ?: return).onEach { resource ->
            when (resource) {
                is Resource.Loading -> uiState = uiState.copy(isLoading = true)

                is Resource.Success -> uiState = uiState.copy(isLoading = false)

                is Resource.Error -> {
                    val apiError = resource.apiError?.apply {
                        // The retry reads imageSheetState.image again, so it uploads whatever
                        // image is stored at retry time, not necessarily the one that failed.
                        action = ::editProfileImage
                        otherAction = {}
                    }
                    uiState = uiState.copy(
                        isLoading = false,
                        apiError = apiError
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun logout() {
        logoutUseCase.execute(Unit).onEach { resource ->
            uiState = when (resource) {
                is Resource.Loading -> uiState.copy(isLoading = true)

                is Resource.Success -> uiState.copy(moveBack = true, isLoading = false)

                is Resource.Error -> {
                    val apiError = resource.apiError?.apply {
                        action = ::logout
                        otherAction = {}
                    }
                    uiState.copy(
                        isLoading = false,
                        apiError = apiError
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun deleteAccount() {
        deleteAccountUseCase.execute(Unit).onEach { resource ->
            uiState = when (resource) {
                is Resource.Loading -> uiState.copy(isLoading = true)

                is Resource.Success -> uiState.copy(moveBack = true, isLoading = false)

                is Resource.Error -> {
                    val apiError = resource.apiError?.apply {
                        action = ::deleteAccount
                        otherAction = {}
                    }
                    uiState.copy(
                        isLoading = false,
                        apiError = apiError
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the scope stops every flow started with launchIn above, including any retries
        // still in progress.
        viewModelScope.cancel()
    }
}
