/*
 * Drives an OTP verification screen, exposing two Compose state objects that the UI reads and
 * changes only through onUiEvent and onUiEditPhoneEvent. A phone number entered directly or
 * through the validated edit form is stored in uiState and passed to sendOtp. sendOtp waits one
 * second and cancels any earlier pending send before calling the send use case. A successful send
 * starts a 30-second countdown on a java.util.Timer, and resending is blocked until that countdown
 * reaches zero. verifyOtp submits the four-character code and, on success, picks the next screen
 * based on whether userUseCase returns a user.
 */
package com.galtevik.ezaby.feature.user.auth.ui.verify

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.core.utils.validatePhone
import com.galtevik.ezaby.feature.user.auth.data.remote.request.VerifyOtpRequest
import com.galtevik.ezaby.feature.user.auth.domain.usecase.SendOtpUseCase
import com.galtevik.ezaby.feature.user.auth.domain.usecase.VerifyOtpUseCase
import com.galtevik.ezaby.feature.user.auth.ui.verify.state.ChangePhoneEvent
import com.galtevik.ezaby.feature.user.auth.ui.verify.state.EditPhoneState
import com.galtevik.ezaby.feature.user.auth.ui.verify.state.VerifyState
import com.galtevik.ezaby.feature.user.auth.ui.verify.state.VerifyStateUiEvent
import com.galtevik.ezaby.feature.user.profile.domain.usecase.UserUseCase
import com.galtevik.ezaby.service.logger.AnalyticsLogger

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

@HiltViewModel
class VerifyViewModel @Inject constructor(
    private val sendOtpUseCase: SendOtpUseCase,
    private val verifyOtpUseCase: VerifyOtpUseCase,
    private val userUseCase: UserUseCase,
    private val logger: AnalyticsLogger,
) : ViewModel() {

    /**
     * Snapshot state read by Compose; the private setter keeps all writes here, and each change
     * replaces the whole value with a copy.
     */
    var uiState by mutableStateOf(value = VerifyState())
        private set
    /**
     * Edit-phone form state is kept apart, so its validation errors never touch the verify screen
     * state.
     */
    var uiEditPhoneState by mutableStateOf(value = EditPhoneState())
        private set

    /**
     * Holds the pending send so that the next sendOtp call can cancel it.
     */
    private var sendOtpJob: Job? = null
    /**
     * Kept so that a restarted countdown or onCleared can cancel the running timer.
     */
    private var timer: Timer? = null

    fun onUiEvent(it: VerifyStateUiEvent) {

        when (it) {
            is VerifyStateUiEvent.UpdatePhone -> {
                // A missing code or phone opens the edit view instead of requesting an OTP.
                if (it.code.isNullOrEmpty() || it.phone.isNullOrEmpty()) {
                    uiState = uiState.copy(
                        showEditPhoneView = true,
                    )
                } else {
                    // Repeating the current code and phone pair returns early, so no duplicate OTP
                    // is sent.
                    if (it.code == uiState.code && it.phone == uiState.phone) return

                    uiState =
                        uiState.copy(code = it.code, phone = it.phone)

                    sendOtp()
                }
            }

            is VerifyStateUiEvent.VerifyCodeTypeChange -> {
                // enableVerify is true only at exactly four characters: "123" gives false, "1234"
                // gives true, and "12345" gives false.
                uiState = uiState.copy(
                    verifyCode = it.data,
                    enableVerify = it.data.count() == 4
                )
            }

            is VerifyStateUiEvent.DismissError -> {
                // Clearing apiError is what dismisses the error shown to the user.
                uiState = uiState.copy(apiError = null)
            }

            is VerifyStateUiEvent.SubmitVerifyCode -> {
                verifyOtp()
            }

            is VerifyStateUiEvent.ResendNewCode -> {
                // Resending is only allowed once the countdown has finished
                if (uiState.timer == 0)
                    sendOtp()

            }

            is VerifyStateUiEvent.EditPhoneNumber -> {
                uiState = uiState.copy(showEditPhoneView = true)
            }
        }

    }

    /**
     * Every input change below also resets phoneErrorState, so a stale validation error disappears
     * as soon as the user edits.
     */
    fun onUiEditPhoneEvent(it: ChangePhoneEvent) {
        when (it) {
            is ChangePhoneEvent.PhoneCodeTypeChange -> {
                // phoneCode joins the country name and code with a comma, and validatedChangeCode
                // later copies it into uiState.code.
                uiEditPhoneState =
                    uiEditPhoneState.copy(
                        selectedCountry = it.data,
                        phoneCode = "${it.data.name},${it.data.code}",
                        phoneErrorState = ErrorState()
                    )
            }

            is ChangePhoneEvent.PhoneTypeChange -> {
                uiEditPhoneState =
                    uiEditPhoneState.copy(phone = it.data, phoneErrorState = ErrorState())
            }

            is ChangePhoneEvent.UpdateCountries -> {
                uiEditPhoneState =
                    uiEditPhoneState.copy(countries = it.data.toMutableList(), phoneErrorState = ErrorState())
            }

            is ChangePhoneEvent.SetDefaultCountries -> {
                uiEditPhoneState =
                    uiEditPhoneState.copy(selectedCountry = it.data, phoneErrorState = ErrorState())
            }

            is ChangePhoneEvent.ChangePhone -> {
                validatedChangeCode()
            }
        }

    }


    /**
     * With no selected country, an empty code and a null regex go to validatePhone. A non-null
     * result is shown as the error and nothing is sent. Otherwise the number moves into uiState,
     * the edit view closes and an OTP is requested.
     */
    private fun validatedChangeCode() {

        val phoneCode = uiEditPhoneState.selectedCountry?.code ?: ""
        val phone = uiEditPhoneState.phone
        val regex = uiEditPhoneState.selectedCountry?.regex

        val phoneError = validatePhone(phoneCode, phone, regex)

        if (phoneError != null)
            uiEditPhoneState =
                uiEditPhoneState.copy(phoneErrorState = ErrorState(true, phoneError))
        else {
            uiState =
                uiState.copy(
                    code = uiEditPhoneState.phoneCode,
                    phone = uiEditPhoneState.phone,
                    showEditPhoneView = false
                )
            sendOtp()
        }

    }


    private fun sendOtp() {
        // Cancelling the previous job means that, of rapid calls, only the last one survives the
        // one-second delay.
        sendOtpJob?.cancel()
        sendOtpJob = viewModelScope.launch {
            // Short delay so that a newer request can cancel this one first
            delay(1.toDuration(DurationUnit.SECONDS))
            if (isActive) {
                // uiState is read after the delay, so the latest code and phone are sent.
                // Collecting in this coroutine ties the flow to sendOtpJob, so cancelling the job
                // also stops collection.
                sendOtpUseCase.execute("eg,${uiState.code},${uiState.phone}").onEach {
                    if (it is Resource.Loading)
                        uiState = uiState.copy(isLoading = true)

                    else if (it is Resource.Success) {
                        uiState = uiState.copy(isLoading = false,)
                        // The resend countdown starts only after a successful send, never on an
                        // error.
                        startTimer()
                    } else if (it is Resource.Error) {

                        val apiError = it.apiError
                        // The error's retry action re-runs sendOtp, and its other action does
                        // nothing.
                        apiError?.action = this@VerifyViewModel::sendOtp
                        apiError?.otherAction = {}

                        uiState = uiState.copy(
                            isLoading = false,
                            apiError = apiError
                        )
                    }
                }.launchIn(this)
            }
        }
    }

    /**
     * Unlike sendOtp, nothing cancels an earlier verify, so each submit collects its own flow in
     * viewModelScope.
     */
    private fun verifyOtp() {
        val otpCode = uiState.verifyCode
        // Requests are sent only for exactly four characters, matching enableVerify.
        if (otpCode?.length == 4) {
            verifyOtpUseCase.execute(VerifyOtpRequest(uiState.verifyCode ?: "", "eg,${uiState.code},${uiState.phone}")).onEach {
                if (it is Resource.Loading)
                    uiState = uiState.copy(isLoading = true)
                else if (it is Resource.Success) {
                    logger.logVerifyAccount(true)
                    // userUseCase is called only after a successful verification, so its result
                    // reflects the state after verifying.
                    val user = userUseCase()
                    Timber.v("is user null :%s", user == null)
                    Timber.v("is user null :%s", user?.name)
                    // A non-null user from userUseCase (registered or logged in) goes home; a null
                    // user (forgot-password flow) goes on to change the password. The two flags
                    // are always opposite.
                    uiState = uiState.copy(
                        isLoading = false,
                        moveToHome = user != null,
                        moveToChangePassword = user == null
                    )
                } else if (it is Resource.Error) {
                    logger.logVerifyAccount(false)

                    val apiError = it.apiError
                    // Retrying re-runs verifyOtp with whatever verifyCode holds at that moment.
                    apiError?.action = this@VerifyViewModel::verifyOtp
                    apiError?.otherAction = {}

                    uiState = uiState.copy(
                        isLoading = false,
                        apiError = apiError
                    )
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * The task first runs with no delay, so 30 becomes 29 at once and reaches 0 after 29 more
     * seconds. The next tick sees 0 and cancels the task, which lets ResendNewCode send again.
     */
    private fun startTimer() {
        uiState = uiState.copy(
            timer = 30,
        )

        // Any earlier countdown is cancelled so that only one timer decrements uiState.timer. The
        // new timer runs on a daemon thread.
        timer?.cancel()
        timer = Timer("timer", true)
        // Counts the resend countdown down once per second
        timer?.scheduleAtFixedRate(object : TimerTask() {

            override fun run() {
                if (uiState.timer > 0)
                    uiState = uiState.copy(
                        timer = (uiState.timer - 1),
                    )
                else this.cancel()

            }
        }, 0L, 1000L)

    }

    /**
     * viewModelScope cancels the coroutines automatically, but the Timer thread must be stopped by
     * hand.
     */
    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
    }
}
