/*
 * Drives the login screen by keeping one LoginState snapshot that Compose observes and replacing
 * it as LoginUiEvent inputs arrive. Submit validates the form and then collects the password-login
 * use case in viewModelScope. The Google and Facebook events collect AuthService results first and
 * only call the social-login use case on success. Use-case results pass through
 * handleAuthResponse, which sets loading, stores the user or an APIError, and emits a navigation
 * target on a shared flow. Each stored APIError carries a retry lambda that re-runs a sign-in
 * path.
 */
package com.galtevik.ezaby.feature.user.auth.ui.login

import android.content.Intent
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.utils.validateEmail
import com.galtevik.ezaby.core.utils.validatePhone
import com.galtevik.ezaby.feature.user.auth.AuthNavigation
import com.galtevik.ezaby.feature.user.auth.domain.model.Auth
import com.galtevik.ezaby.feature.user.auth.domain.model.SocialAuthType
import com.galtevik.ezaby.feature.user.auth.domain.repo.AuthService
import com.galtevik.ezaby.feature.user.auth.domain.usecase.LoginUseCase
import com.galtevik.ezaby.feature.user.auth.domain.usecase.SocialLoginUseCase
import com.galtevik.ezaby.feature.user.auth.ui.login.state.LoginErrorState
import com.galtevik.ezaby.feature.user.auth.ui.login.state.LoginState
import com.galtevik.ezaby.feature.user.auth.ui.login.state.LoginUiEvent
import com.galtevik.ezaby.service.logger.AnalyticsLogger
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val loginUseCase: LoginUseCase,
    private val authService: AuthService,
    private val socialLoginUseCase: SocialLoginUseCase,
    private val logger: AnalyticsLogger
) : ViewModel() {

    /**
     * Always replaced whole through updateState, so each assignment to this mutableStateOf
     * triggers recomposition of readers.
     */
    var loginState: LoginState by mutableStateOf(LoginState())
        private set

    /**
     * With no replay and no buffer, emit waits for active collectors, and an emission made while
     * nothing collects is dropped.
     */
    private val moveToLiveData by lazy { MutableSharedFlow<AuthNavigation>() }
    /**
     * Read-only view that the screen collects for one-off navigation.
     */
    val moveToLiveDta: SharedFlow<AuthNavigation>
        get() = moveToLiveData.asSharedFlow()

    fun onUiEvent(event: LoginUiEvent) {
        when (event) {
            is LoginUiEvent.LoginByGoogle -> {
                loginByGoogle(event.task)
            }
            is LoginUiEvent.LoginByFaceBook -> {
                loginByFaceBook(event.registerOwner)
            }
            LoginUiEvent.DismissErrorApi -> {
                updateState { it.copy(apiError = null) }
            }
            LoginUiEvent.Submit -> login()
            is LoginUiEvent.LoginTypeChange -> {
                // Switching between phone and email clears every field error, as all the edit
                // events below also do.
                updateState { it.copy(loginType = event.type, errorState = LoginErrorState()) }
            }
            is LoginUiEvent.EmailChanged -> {
                updateState { it.copy(email = event.input, errorState = LoginErrorState()) }
            }
            is LoginUiEvent.PhoneChanged -> {
                updateState { it.copy(phone = event.input, errorState = LoginErrorState()) }
            }
            is LoginUiEvent.PhoneCodeChanged -> {
                // Stored as "name,code", so a country with name "A" and code "1" gives "A,1",
                // which login later prefixes to the number.
                updateState { it.copy(phoneCode = "${event.input.name},${event.input.code}", selectedCountry = event.input, errorState = LoginErrorState()) }
            }
            is LoginUiEvent.PasswordChanged -> {
                updateState { it.copy(password = event.input, errorState = LoginErrorState()) }
            }
            is LoginUiEvent.UpdateCountries -> {
                updateState { it.copy(countries = event.data) }
            }
            is LoginUiEvent.SetDefaultCountries -> {
                // A null country leaves phoneCode empty and also clears the selected and default
                // country.
                val phoneCode = event.data?.let { "${it.name},${it.code}" } ?: ""
                updateState { it.copy(phoneCode = phoneCode, selectedCountry = event.data, defaultCountry = event.data) }
            }
        }
    }

    /**
     * The lambda gets the current snapshot and its copy becomes the new state.
     */
    private inline fun updateState(action: (LoginState) -> LoginState) {
        loginState = action(loginState)
    }

    private fun login() {
        // Phone logins send the "name,code" phone code followed by the number as the username
        val username =
            if (loginState.loginType == 0) "${loginState.phoneCode},${loginState.phone}" else loginState.email
        // A failed validation sends no request, and each valid Submit starts its own collection.
        if (validate()) loginUseCase.invoke(username, loginState.password)
            .onEach(::handleAuthResponse)
            .launchIn(viewModelScope)
    }

    fun getGoogleIntent(): Intent {
        return authService.getGoogleIntent()
    }

    /**
     * Checks only the field for the active login type, then the password, and stops at the first
     * failure. Each failure replaces errorState with a fresh LoginErrorState holding just that one
     * error.
     */
    private fun validate(): Boolean {
        Timber.v("regex:%s", loginState.selectedCountry?.regex)
        if (loginState.loginType == 0) {
            // A non-null result is treated as the error to show, and a null result as valid input.
            val phoneError = validatePhone(loginState.phoneCode, loginState.phone, loginState.selectedCountry?.regex)
            phoneError?.let { error ->
                updateState { it.copy(errorState = LoginErrorState(phoneErrorState = ErrorState(true, error))) }
                return false
            }
        } else {
            val emailError = validateEmail(loginState.email)
            emailError?.let { error ->
                updateState { it.copy(errorState = LoginErrorState(emailErrorState = ErrorState(true, error))) }
                return false
            }
        }
        // isBlank also rejects a password made only of whitespace.
        if (loginState.password.isBlank()) {
            updateState { it.copy(errorState = LoginErrorState(passwordErrorState = ErrorState(true, R.string.auth_error_filed_empty))) }
            return false
        }
        return true
    }

    /**
     * Google needs both a true status and a non-blank token before the backend social login runs.
     * Otherwise failure is logged and an error dialog is shown.
     */
    private fun loginByGoogle(task: Task<GoogleSignInAccount>) {
        authService.loginByGoogle(task).onEach { authResult ->
            if (authResult?.status == true && authResult.token.isNullOrBlank().not()) {
                logger.logGoogleRegister(true)
                socialLoginUseCase.invoke(SocialAuthType.GOOGLE, authResult)
                    .onEach(::handleAuthResponse)
                    .launchIn(viewModelScope)
            } else {
                logger.logGoogleRegister(false)
                // Code 0 with a fallback message when the result or its message is null, and retry
                // repeats this same Google task.
                val error = APIError(0, authResult?.message ?: "fail to login")
                error.action = { loginByGoogle(task) }
                error.otherAction = { }
                updateState { it.copy(apiError = error) }
            }
        }.launchIn(viewModelScope)
    }

    private fun loginByFaceBook(registerOwner: ActivityResultRegistryOwner) {
        // Unlike Google, only status is checked here, so no token test gates the social login.
        authService.loginByFacebook(registerOwner).onEach { authResult ->
            if (authResult?.status == true) {
                logger.logFacebookRegister(true)
                socialLoginUseCase.invoke(SocialAuthType.FACEBOOK, authResult)
                    .onEach(::handleAuthResponse)
                    .launchIn(viewModelScope)
            } else {
                logger.logFacebookRegister(false)
                val error = APIError(0, authResult?.message ?: "fail to login")
                // Retry starts the Facebook flow again with the same registry owner.
                error.action = { loginByFaceBook(registerOwner) }
                error.otherAction = { }
                updateState { it.copy(apiError = error) }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Suspends because emit on the navigation flow can wait for collectors.
     */
    private suspend fun handleAuthResponse(response: Resource<Auth>) {
        if (response is Resource.Loading) {
            updateState { it.copy(isLoading = true) }
        } else if (response is Resource.Success) {
            updateState { it.copy(isLoading = false, user = response.data?.user) }
            response.data?.user?.let {
                // Verified users go to home and others to verification, while a null user stores
                // state but navigates nowhere.
                if (it.verified) moveToLiveData.emit(AuthNavigation.MOVE_TO_HOME) else moveToLiveData.emit(AuthNavigation.MOVE_TO_VERIFY)
            }
        } else if (response is Resource.Error) {
            // Retry on any use-case error runs login() with the current form, and the secondary
            // action does nothing.
            response.apiError?.action = { login() }
            response.apiError?.otherAction = { }
            updateState { it.copy(isLoading = false, apiError = response.apiError) }
        }
    }
}
