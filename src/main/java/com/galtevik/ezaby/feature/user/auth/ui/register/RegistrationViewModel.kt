/*
 * Keeps the state of a sign-up form, updates it from UI events, and on submit validates the fields
 * and sends a registration request. All state lives in one Compose state holder: every method
 * reads the current snapshot through uiState and writes a modified copy back through setUiState.
 * On submit, validate() runs all checks first, and registration() builds the request only if every
 * check passed. The use case's Resource flow is then collected in viewModelScope and turned into
 * loading and API-error state. On success a one-shot navigation event goes out on a shared flow.
 */
package com.galtevik.ezaby.feature.user.auth.ui.register

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtevik.ezaby.R
import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.utils.validateEmail
import com.galtevik.ezaby.core.utils.validateEmptyFiled
import com.galtevik.ezaby.core.utils.validatePassword
import com.galtevik.ezaby.core.utils.validatePhone
import com.galtevik.ezaby.feature.user.auth.AuthNavigation
import com.galtevik.ezaby.feature.user.auth.data.remote.request.RegistrationRequest
import com.galtevik.ezaby.feature.user.auth.domain.usecase.RegistrationUseCase
import com.galtevik.ezaby.feature.user.auth.ui.register.state.RegistrationErrorState
import com.galtevik.ezaby.feature.user.auth.ui.register.state.RegistrationState
import com.galtevik.ezaby.feature.user.auth.ui.register.state.RegistrationUiEvent
import com.galtevik.ezaby.service.logger.AnalyticsLogger

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class RegistrationViewModel @Inject constructor(
    private val useCase: RegistrationUseCase,
    private val logger: AnalyticsLogger
) : ViewModel() {

    /**
     * Runs once per ViewModel instance, so the register analytics event is logged each time this
     * ViewModel is created.
     */
    init {
        logger.logRegister()
    }

    /**
     * Backed by Compose mutableStateOf, so composables that read uiState recompose when setUiState
     * replaces the snapshot. Updates always swap in a whole new RegistrationState built with copy
     * rather than changing fields in place.
     */
    private val uiStateHolder = mutableStateOf(RegistrationState())
    val uiState: RegistrationState get() = uiStateHolder.value
    private fun setUiState(state: RegistrationState) {
        uiStateHolder.value = state
    }


    /**
     * With the default constructor there is no replay and no buffer. An emit with no active
     * collector returns at once and the navigation event is lost, so the screen must be collecting
     * before a request can succeed.
     */
    private val _moveToLiveData: MutableSharedFlow<AuthNavigation> by lazy { MutableSharedFlow() }
    /**
     * Exposes a read-only view so that only this ViewModel can emit navigation events.
     */
    val moveToLiveDta: SharedFlow<AuthNavigation> get() = _moveToLiveData.asSharedFlow()


    fun onUiEvent(it: RegistrationUiEvent) {
        // shouldActiveBtn() is evaluated again after the copy is applied, so the flag reflects the
        // field values including the current keystroke. Every branch also resets all field
        // errors, so typing in any field clears every error shown.
        when (it) {
            is RegistrationUiEvent.FirstNameTypeChange -> setUiState(
                uiState.copy(
                    firstName = it.data,
                    errorState = RegistrationErrorState(),
                    canSubmit = shouldActiveBtn()
                )
            )

            is RegistrationUiEvent.LastNameTypeChange -> setUiState(
                uiState.copy(
                    lastName = it.data,
                    errorState = RegistrationErrorState(),
                    canSubmit = shouldActiveBtn()
                )
            )

            is RegistrationUiEvent.EmailTypeChange -> setUiState(
                uiState.copy(
                    email = it.data,
                    errorState = RegistrationErrorState(),
                    canSubmit = shouldActiveBtn()
                )
            )

            is RegistrationUiEvent.PhoneCodeTypeChange -> setUiState(
                uiState.copy(
                    phoneCode = it.data.name + "," + it.data.code,
                    selectedCountry = it.data,
                    errorState = RegistrationErrorState(),
                    canSubmit = shouldActiveBtn()
                )
            )

            is RegistrationUiEvent.PhoneTypeChange -> setUiState(
                uiState.copy(
                    phone = it.data,
                    errorState = RegistrationErrorState(),
                    canSubmit = shouldActiveBtn()
                )
            )

            is RegistrationUiEvent.GenderChange -> setUiState(
                uiState.copy(
                    gender = it.data,
                    errorState = RegistrationErrorState(),
                    canSubmit = shouldActiveBtn()
                )
            )

            is RegistrationUiEvent.BirthdateTypeChange -> setUiState(
                uiState.copy(
                    birthdate = it.data,
                    errorState = RegistrationErrorState(),
                    canSubmit = shouldActiveBtn()
                )
            )

            is RegistrationUiEvent.PasswordTypeChange -> setUiState(
                uiState.copy(
                    password = it.data,
                    errorState = RegistrationErrorState(),
                    canSubmit = shouldActiveBtn()
                )
            )

            is RegistrationUiEvent.ConfirmPasswordTypeChange -> setUiState(
                uiState.copy(
                    confirmPassword = it.data,
                    errorState = RegistrationErrorState(),
                    canSubmit = shouldActiveBtn()
                )
            )

            is RegistrationUiEvent.AcceptTermsTypeChange -> setUiState(
                uiState.copy(
                    acceptTerms = it.data,
                    errorState = RegistrationErrorState(),
                    canSubmit = shouldActiveBtn()
                )
            )

            is RegistrationUiEvent.UpdateCountries -> setUiState(
                uiState.copy(
                    countries = it.data.toMutableList(),
                    errorState = RegistrationErrorState(),
                    canSubmit = shouldActiveBtn()
                )
            )

            is RegistrationUiEvent.SetDefaultCountries -> setUiState(
                uiState.copy(
                    defaultCountry = it.data,
                    selectedCountry = uiState.selectedCountry ?: it.data,
                    phoneCode = (uiState.selectedCountry ?: it.data)?.let { c -> c.name + "," + c.code } ?: "",
                    errorState = RegistrationErrorState(),
                    canSubmit = shouldActiveBtn()
                )
            )

            // Validation and the network call both start from here; the canSubmit refresh below
            // still runs afterwards.
            RegistrationUiEvent.SubmitClicked -> registration()
            // Clears only the API error, leaving field values and field errors as they were.
            RegistrationUiEvent.DismissErrorApi -> setUiState(uiState.copy(apiError = null))
        }
        // This final recompute covers every branch, including SubmitClicked and DismissErrorApi,
        // which do not set canSubmit themselves.
        setUiState(uiState.copy(canSubmit = shouldActiveBtn()))

    }


    // Each failing check replaces the whole error state with its own error.
    private fun validate(): Boolean {
        // Every check runs even after one fails; res only records whether any failed.
        var res = true
        val emptyFiledError = validateEmptyFiled(uiState.firstName)
        if (emptyFiledError != null) {
            setUiState(
                uiState.copy(
                    errorState = RegistrationErrorState(
                        firstNameErrorState = ErrorState(
                            hasError = true,
                            errorMessageStringResource = emptyFiledError
                        )
                    )
                )
            )
            res = false
        }

        val emptyLastFiledError = validateEmptyFiled(uiState.lastName)
        if (emptyLastFiledError != null) {
            setUiState(
                uiState.copy(
                    errorState = RegistrationErrorState(
                        lastNameErrorState = ErrorState(
                            hasError = true,
                            errorMessageStringResource = emptyLastFiledError
                        )
                    )
                )
            )
            res = false
        }

        val emailError = validateEmail(uiState.email)
        if (emailError != null) {
            setUiState(
                uiState.copy(
                    errorState = RegistrationErrorState(
                        emailErrorState = ErrorState(hasError = true, errorMessageStringResource = emailError)
                    )
                )
            )
            res = false
        }

        // With no selected country, the code is passed as an empty string and the regex as null.
        val phoneError = validatePhone(
            uiState.selectedCountry?.code ?: "",
            uiState.phone,
            uiState.selectedCountry?.regex
        )
        if (phoneError != null) {
            setUiState(
                uiState.copy(
                    errorState = RegistrationErrorState(
                        phoneErrorState = ErrorState(hasError = true, errorMessageStringResource = phoneError)
                    )
                )
            )
            res = false
        }

        val passwordError = validatePassword(uiState.password)
        if (passwordError != null) {
            setUiState(
                uiState.copy(
                    errorState = RegistrationErrorState(
                        passwordErrorState = ErrorState(hasError = true, errorMessageStringResource = passwordError)
                    )
                )
            )
            res = false
        }

        // Compares as plain strings, so both fields empty also count as a match; the empty
        // password is caught by validatePassword above.
        if (uiState.password != uiState.confirmPassword) {
            setUiState(
                uiState.copy(
                    errorState = RegistrationErrorState(
                        confirmPasswordErrorState = ErrorState(
                            hasError = true,
                            errorMessageStringResource = R.string.auth_error_password_not_match
                        )
                    )
                )
            )
            res = false
        }

        // A null gender means none was chosen; this is what later allows gender?.id in the request
        // to be treated as present.
        if (uiState.gender == null) {
            setUiState(
                uiState.copy(
                    errorState = RegistrationErrorState(
                        genderErrorState = ErrorState(
                            hasError = true,
                            errorMessageStringResource = R.string.auth_error_select_gender
                        )
                    )
                )
            )
            res = false
        }

        if (!uiState.acceptTerms) {
            setUiState(
                uiState.copy(
                    errorState = RegistrationErrorState(
                        acceptTermsErrorState = ErrorState(
                            hasError = true,
                            errorMessageStringResource = R.string.auth_error_accept_terms
                        )
                    )
                )
            )
            res = false
        }


        // Example: with every field valid except acceptTerms false, the result is false and the
        // error state holds only the accept-terms error.
        return res
    }


    /**
     * Submits only after validate() passes. Each call starts a new collection of the use case flow
     * in viewModelScope. That collection lives until the flow completes or the ViewModel is
     * cleared.
     */
    private fun registration() {
        if (validate()) {

            // The name is first and last joined by one space, "A" and "B" giving "A B". phoneCode
            // already holds "name,code", so the phone sent is name, code and number separated by
            // commas, for example "N,C,123".
            useCase.invoke(
                RegistrationRequest(
                    name = uiState.firstName + " " + uiState.lastName,
                    phone = uiState.phoneCode + "," + uiState.phone,
                    email = uiState.email,
                    password = uiState.password,
                    gender = uiState.gender?.id,
                    birthdate = uiState.birthdate
                )
            ).onEach {
                // Each emission from the use case is mapped onto the UI state in the order it
                // arrives.
                when (it) {
                    is Resource.Error -> {
                        val error = it.apiError
                        if (error != null) {
                            // The retry action re-runs registration(), which validates the current
                            // form again and starts a fresh request.
                            error.action = {
                                registration()
                            }
                            // The secondary action is left empty, so choosing it does nothing
                            // beyond what the UI does itself.
                            error.otherAction = {
                            }
                        }

                        // Stores it.apiError even when it is null, and always turns the loading
                        // flag off.
                        setUiState(
                            uiState.copy(
                                isLoading = false,
                                apiError = it.apiError
                            )
                        )
                    }
                    is Resource.Loading -> {
                        setUiState(uiState.copy(isLoading = true))
                    }
                    is Resource.Success -> {
                        // Emitted from inside the collecting coroutine, so the suspending emit is
                        // allowed here. The navigation event is sent before the loading flag is
                        // cleared.
                        _moveToLiveData.emit(AuthNavigation.MOVE_TO_VERIFY)

                        setUiState(uiState.copy(isLoading = false))
                    }
                }
            }.launchIn(viewModelScope)
        }


    }

    /**
     * Only checks that the six text fields are not blank, so gender, birthdate and acceptTerms do
     * not affect it. isNotBlank treats a field holding only spaces as empty, so "  " as a first
     * name keeps the button disabled.
     */
    private fun shouldActiveBtn(): Boolean {
        return uiState.firstName.isNotBlank() &&
                uiState.lastName.isNotBlank() &&
                uiState.email.isNotBlank() &&
                uiState.phone.isNotBlank() &&
                uiState.password.isNotBlank() &&
                uiState.confirmPassword.isNotBlank()
    }
}
