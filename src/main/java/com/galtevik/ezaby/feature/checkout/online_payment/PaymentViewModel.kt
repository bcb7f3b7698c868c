/*
 * Drives the online payment screen by turning Flow-based use cases into Compose state: changing
 * the payment type, fetching cancel reasons, cancelling the order and changing payment status.
 * Each call collects its use case's Resource stream in viewModelScope and maps Loading, Success
 * and Error onto uiState or uiCancelReason. On error, the apiError gets an action that re-runs the
 * same call with the same arguments, so the screen can offer a retry. Cancel-reason state is kept
 * apart from uiState, but fetch errors and cancellation results still land on uiState.
 */
package com.galtevik.ezaby.feature.checkout.online_payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.online_payment.state.PaymentState
import com.galtevik.ezaby.feature.user.order.domain.model.PaymentType
import com.galtevik.ezaby.feature.user.order.domain.usecase.CancelOrderUseCase
import com.galtevik.ezaby.feature.user.order.domain.usecase.CancelReasonUseCase
import com.galtevik.ezaby.feature.user.order.domain.usecase.ChangePaymentStatusUseCase
import com.galtevik.ezaby.feature.user.order.domain.usecase.EditOrderUseCase
import com.galtevik.ezaby.feature.user.order.screens.details.state.CancelOrderEvent
import com.galtevik.ezaby.feature.user.order.screens.details.state.CancelReasonStatus
import com.galtevik.ezaby.service.logger.AnalyticsLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class PaymentViewModel @Inject constructor(
    private val editOrderUseCase: EditOrderUseCase,
    private val cancelReasonUseCase: CancelReasonUseCase,
    private val cancelOrderUseCase: CancelOrderUseCase,
    private val changePaymentStatusUseCase: ChangePaymentStatusUseCase,
    private val logger: AnalyticsLogger
): ViewModel() {

    /**
     * Holds the running reason fetch so a new fetch can cancel the old one; the other calls keep
     * no job, so calling one twice collects two streams at once.
     */
    private var fetchReasonJob: Job? = null

    /**
     * Compose-observable screen state that only this class replaces, each time with a copy so
     * untouched fields keep their values.
     */
    var uiState by mutableStateOf(PaymentState())
        private set

    /**
     * Passes the order id and the payment outcome straight to the analytics logger.
     */
    fun logPaymentStatus(id: Int, status: Boolean) = logger.logPayOnline(id, status)

    fun changePayment(id: Int, paymentType: PaymentType) {
        editOrderUseCase.invoke(id, paymentType).onEach {
            when (it) {
                is Resource.Loading -> uiState = uiState.copy(isLoading = true)
                is Resource.Success -> uiState = uiState.copy(isLoading = false, order = it.data)
                is Resource.Error -> {
                    // apply changes the error object itself, so its retry lambda captures id and
                    // paymentType and calls changePayment again, while otherAction is set to do
                    // nothing.
                    it.apiError?.apply {
                        action = { changePayment(id, paymentType) }
                        otherAction = { }
                    }
                    uiState = uiState.copy(isLoading = false, apiError = it.apiError)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Cancel-sheet state kept apart from uiState; its isLoading covers only the reason fetch.
     */
    var uiCancelReason by mutableStateOf(CancelReasonStatus())
        private set

    /**
     * Selecting a reason and showing or hiding the sheet only copy state, while fetching reasons
     * and cancelling start network calls.
     */
    fun onUiCancelReasonEvent(it: CancelOrderEvent) {
        when (it) {
            is CancelOrderEvent.FetchCancelReason -> fetchCancelReason()
            is CancelOrderEvent.SelectCancelReasonAction -> {
                uiCancelReason = uiCancelReason.copy(selectedReason = it.data)
            }

            is CancelOrderEvent.ShowCancelReasonSheet -> {
                uiCancelReason = uiCancelReason.copy(showCancelSheet = it.show)
            }

            is CancelOrderEvent.CancelOrderAction -> {
                cancelOrder(it.id, it.rId)
            }
        }
    }

    private fun fetchCancelReason() {
        // Cancelling first means only the latest fetch writes to uiCancelReason, so a second fetch
        // event leaves a single collector.
        fetchReasonJob?.cancel()
        fetchReasonJob = cancelReasonUseCase.execute(Unit).onEach {
            when (it) {
                is Resource.Loading -> uiCancelReason = uiCancelReason.copy(isLoading = true)
                is Resource.Success -> uiCancelReason = uiCancelReason.copy(isLoading = false, reason = it.data)
                is Resource.Error -> {
                    uiCancelReason = uiCancelReason.copy(isLoading = false)
                    it.apiError?.apply {
                        action = { fetchCancelReason() }
                        otherAction = { }
                    }
                    // A failed reason fetch reports through uiState.apiError, the same field the
                    // payment screen shows, while only isLoading is reset on uiCancelReason.
                    uiState = uiState.copy(apiError = it.apiError)
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun cancelOrder(id: Int, rId: Int) {
        // The sheet closes before the request starts, so loading and errors then show on the
        // payment screen through uiState.
        uiCancelReason = uiCancelReason.copy(showCancelSheet = false)
        cancelOrderUseCase.invoke(id, rId).onEach {
            when (it) {
                is Resource.Loading -> uiState = uiState.copy(isLoading = true)
                is Resource.Success -> uiState = uiState.copy(isLoading = false, order = it.data)
                is Resource.Error -> {
                    it.apiError?.apply {
                        action = { cancelOrder(id, rId) }
                        otherAction = { }
                    }
                    uiState = uiState.copy(isLoading = false, apiError = it.apiError)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Maps Loading and Success the same way as changePayment, but handles errors through
     * moveToHome.
     */
    fun changePaymentStatus(id: Int) {
        changePaymentStatusUseCase.invoke(id).onEach {
            when (it) {
                is Resource.Loading -> uiState = uiState.copy(isLoading = true)
                is Resource.Success -> uiState = uiState.copy(isLoading = false, order = it.data)
                is Resource.Error -> {
                    // This failure sets moveToHome instead of an apiError, so it gets no retry
                    // action and the screen goes back to the main screen.
                    uiState = uiState.copy(isLoading = false, moveToHome = true)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Clears only the apiError; isLoading and moveToHome keep their values.
     */
    fun dismissError() = run { uiState = uiState.copy(apiError = null) }

    /**
     * Only toggles the flag that shows the cancel alert; no request is made here.
     */
    fun showCancelAlert(show: Boolean) {
        uiState = uiState.copy(showCancelAlert = show)
    }
}
