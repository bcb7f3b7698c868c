/*
 * Decides where the app goes after the splash screen by chaining requests into one state object. A
 * session is created first when none exists, its success starts the app setting request, and that
 * success sets one navigation flag based on the stored language and delivery cycle. Every emission
 * replaces uiState with a copy, and errors carry a retry action that restarts only the failed
 * step.
 */
package com.galtevik.ezaby.feature.splash.screens.splash

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.app.branch.domain.usecase.DeliveryCycleUseCase
import com.galtevik.ezaby.feature.app.setting.domain.usecase.AppSettingUseCase
import com.galtevik.ezaby.feature.user.auth.domain.usecase.CreateUserSession
import com.galtevik.ezaby.service.logger.AnalyticsLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val createUserSession: CreateUserSession,
    private val appSettingUseCase: AppSettingUseCase,
    private val deliverCycleUseCase: DeliveryCycleUseCase,
    private val logger: AnalyticsLogger
) : ViewModel() {

    // Splash screen state: loading flag, error and navigation targets
    var uiState by mutableStateOf(SplashState())
        private set

    /**
     * Called by the splash screen to decide where to go. An existing session skips the session
     * request and goes straight to fetching the app setting, which then leads to navigation.
     */
    fun getAppSetting() {
        // Launching in viewModelScope lets the suspend session check run and ties the work to the
        // view model's lifetime.
        viewModelScope.launch {
            if (!createUserSession.hasUserSession())
                createSession()
            else {
                fetchAppSetting()
            }

        }
    }

    private fun createSession() {
        // The flow is collected in its own job in viewModelScope, so createSession returns at once
        // and results arrive through onEach.
        createUserSession().onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    uiState = uiState.copy(isLoading = true)
                }

                is Resource.Success -> {
                    uiState = uiState.copy(isLoading = false)
                    // Only a successful session leads to the app setting request, so a failed
                    // session never reaches navigation.
                    fetchAppSetting()
                }

                is Resource.Error -> {
                    // The error carries its own retry: invoking action calls createSession again
                    // and starts a fresh collection, while otherAction does nothing.
                    resource.apiError?.action = { createSession() }
                    resource.apiError?.otherAction = {  }
                    uiState = uiState.copy(
                        isLoading = false,
                        apiError = resource.apiError
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun fetchAppSetting() {
        appSettingUseCase().onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    uiState = uiState.copy(isLoading = true)
                }

                is Resource.Success -> {
                    // isLoading stays true here until handleUserNavigation clears it while setting
                    // a navigation flag.
                    handleUserNavigation()
                }

                is Resource.Error -> {
                    // Retry reruns only the app setting request; the session step is not repeated.
                    resource.apiError?.action = { fetchAppSetting() }
                    resource.apiError?.otherAction = {  }
                    uiState = uiState.copy(
                        isLoading = false,
                        apiError = resource.apiError
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    fun logDeepLink(url: String) {
        logger.logDeepLink(url)
    }

    /**
     * With no saved language the user goes to language selection; otherwise a delivery cycle sends
     * them home and its absence sends them to pickup. Each branch clears isLoading.
     */
    private suspend fun handleUserNavigation() {
        if (!appSettingUseCase.hasLanguage())
            uiState = uiState.copy(
                isLoading = false,
                moveToLanguage = true
            )
        else {
            uiState = if (deliverCycleUseCase.hasDeliveryCycle()) {
                uiState.copy(
                    isLoading = false,
                    moveToHome = true
                )
            } else {
                uiState.copy(
                    isLoading = false,
                    moveToPickup = true
                )
            }
        }
    }

    // Cancel the view model scope when the view model is cleared
    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
