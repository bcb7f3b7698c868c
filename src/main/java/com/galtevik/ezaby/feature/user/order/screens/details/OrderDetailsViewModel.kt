/*
 * Runs the order details screen. UI events come in through two entry points and are turned into
 * use-case calls, and each call returns a flow of Resource values that is collected in
 * viewModelScope. Each emission is folded into one of two Compose state holders: uiState for the
 * order, and uiCancelReason for the cancel-reason sheet. On an error, the ApiError gets a retry
 * action that repeats the same call with the same arguments, plus an empty secondary action.
 * Fetching, cancelling and returning replace the shown order with the server's copy, while
 * reordering only raises a flag.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.user.order.domain.usecase.CancelOrderUseCase
import com.galtevik.ezaby.feature.user.order.domain.usecase.CancelReasonUseCase
import com.galtevik.ezaby.feature.user.order.domain.usecase.OrderDetailsUseCase
import com.galtevik.ezaby.feature.user.order.domain.usecase.ReOrderUseCase
import com.galtevik.ezaby.feature.user.order.domain.usecase.ReturnOrderUseCase
import com.galtevik.ezaby.feature.user.order.screens.details.state.CancelOrderEvent
import com.galtevik.ezaby.feature.user.order.screens.details.state.CancelReasonStatus
import com.galtevik.ezaby.feature.user.order.screens.details.state.OrderDetailsEvent
import com.galtevik.ezaby.feature.user.order.screens.details.state.OrderDetailsState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

@HiltViewModel
class OrderDetailsViewModel @Inject constructor(
    private val orderDetailsUseCase: OrderDetailsUseCase,
    private val reOrderUseCase: ReOrderUseCase,
    private val cancelReasonUseCase: CancelReasonUseCase,
    private val cancelOrderUseCase: CancelOrderUseCase,
    private val returnOrderUseCase: ReturnOrderUseCase
) : ViewModel() {

    /**
     * Immutable snapshot that is replaced through copy, and only this class can write it.
     * isLoading covers the initial order fetch, while screenLoading covers the cancel, return and
     * reorder actions.
     */
    var uiState by mutableStateOf(OrderDetailsState())
        private set

    /**
     * Kept apart from uiState so the cancel-reason sheet can change without copying the order
     * state. Its errors still go through uiState.apiError.
     */
    var uiCancelReason by mutableStateOf(CancelReasonStatus())
        private set

    /**
     * Dismiss and hide events only reset a flag or clear apiError, and none of them calls the
     * network.
     */
    fun onUiEvent(event: OrderDetailsEvent) {
        when (event) {
            is OrderDetailsEvent.ShowBranchInfo -> {
                uiState = uiState.copy(showBranchInfo = event.branch)
            }

            is OrderDetailsEvent.DismissSuccessReturnDialog -> {
                uiState = uiState.copy(
                    showSuccessReturnDialog = false
                )
            }

            is OrderDetailsEvent.DismissToast -> {
                uiState = uiState.copy(
                    reOrderStatus = false
                )
            }

            is OrderDetailsEvent.FetchOrder ->
                getOrderDetails(event.id)

            is OrderDetailsEvent.ReorderAction ->
                reOrder(event.id)

            is OrderDetailsEvent.HideErrorDialog -> {
                uiState = uiState.copy(apiError = null)
            }

            is OrderDetailsEvent.ReTurnOrderAction -> {
                // Uses the id of the order already in uiState, not an id from the event. If no
                // order has loaded yet, the return request is dropped without any feedback.
                uiState.order?.id?.let { returnOrder(it, event.comment) }
            }

        }
    }

    /**
     * Handles the cancel-reason sheet: selecting a reason, toggling visibility, loading the
     * reasons and sending the cancellation itself.
     */
    fun onUiCancelReasonEvent(event: CancelOrderEvent) {
        when (event) {
            is CancelOrderEvent.SelectCancelReasonAction -> {
                uiCancelReason = uiCancelReason.copy(selectedReason = event.data)
            }

            is CancelOrderEvent.FetchCancelReason -> fetchCancelReason()

            is CancelOrderEvent.ShowCancelReasonSheet -> {
                uiCancelReason = uiCancelReason.copy(showCancelSheet = event.show)
            }

            is CancelOrderEvent.CancelOrderAction -> {
                cancelOrder(event.id, event.rId)

            }

        }

    }


    /**
     * Stores the reason-fetch collector so a new fetch can stop the old one. This keeps a slow
     * response from overwriting the reasons of a later request.
     */
    private var fetchReasonJob: Job? = null

    private fun fetchCancelReason() {
        // Drop any request still in flight before starting a new one
        fetchReasonJob?.cancel()
        fetchReasonJob = cancelReasonUseCase.execute(Unit).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    uiCancelReason = uiCancelReason.copy(isLoading = true)
                }

                is Resource.Success -> {
                    uiCancelReason =
                        uiCancelReason.copy(isLoading = false, reason = result.data)
                }

                is Resource.Error -> {
                    uiCancelReason = uiCancelReason.copy(isLoading = false)
                    // The retry goes back through fetchCancelReason, so it first cancels this
                    // failed job and then starts a fresh one.
                    result.apiError?.let { apiError ->
                        apiError.action = { fetchCancelReason() }
                        apiError.otherAction = {}
                    }
                    // The loading flag lives in uiCancelReason, but the error is shown through
                    // uiState's shared error dialog. A null apiError here also clears any error
                    // that was already showing.
                    uiState = uiState.copy(apiError = result.apiError)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Starts a new collector on every call and does not cancel earlier ones. For example, a
     * failure fetching order 42 leaves apiError.action set to refetch order 42.
     */
    private fun getOrderDetails(id: Int) {
        orderDetailsUseCase(id).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    uiState = uiState.copy(isLoading = true)
                }

                is Resource.Success -> {
                    uiState = uiState.copy(isLoading = false, order = result.data)
                }

                is Resource.Error -> {
                    // Has the same effect as result.apiError?.let: when apiError is null, no retry
                    // is attached, but apiError is still written as null below.
                    result.apiError.let {
                        it?.action = { getOrderDetails(id) }
                        it?.otherAction = {}
                    }
                    uiState = uiState.copy(isLoading = false, apiError = result.apiError)
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun cancelOrder(id: Int, rId: Int) {
        // The sheet is hidden before the request starts, so it stays closed whether the
        // cancellation succeeds or fails. A retry calls this method again and simply hides it
        // again.
        uiCancelReason = uiCancelReason.copy(showCancelSheet = false)
        cancelOrderUseCase(id, rId).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    uiState = uiState.copy(screenLoading = true)
                }

                is Resource.Success -> {
                    // The response carries the updated order, for example its new status, and that
                    // replaces the displayed order.
                    uiState = uiState.copy(
                        screenLoading = false,
                        order = result.data
                    )
                }

                is Resource.Error -> {
                    result.apiError.let {
                        it?.action = { cancelOrder(id, rId) }
                        it?.otherAction = {}
                    }
                    uiState = uiState.copy(screenLoading = false, apiError = result.apiError)
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun returnOrder(id: Int, comment: String?) {
        returnOrderUseCase(id, comment).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    uiState = uiState.copy(screenLoading = true)
                }

                is Resource.Success -> {
                    // showSuccessReturnDialog stays true until a DismissSuccessReturnDialog event
                    // resets it.
                    uiState = uiState.copy(
                        screenLoading = false,
                        order = result.data,
                        showSuccessReturnDialog = true
                    )
                }

                is Resource.Error -> {
                    result.apiError.let {
                        it?.action = { returnOrder(id, comment) }
                        it?.otherAction = {}
                    }
                    uiState = uiState.copy(screenLoading = false, apiError = result.apiError)
                }
            }
        }.launchIn(viewModelScope)
    }


    /**
     * A reorder leaves the shown order unchanged. It only sets reOrderStatus, which stays true
     * until DismissToast clears it.
     */
    private fun reOrder(id: Int) {
        reOrderUseCase(id).onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    uiState = uiState.copy(
                        screenLoading = true
                    )
                }

                is Resource.Success -> {

                    uiState = uiState.copy(
                        screenLoading = false,
                        reOrderStatus = true
                    )
                }

                is Resource.Error -> {
                    // The retry repeats the reorder for the same id, so each confirmed retry sends
                    // a new reorder request.
                    result.apiError.let {
                        it?.action = { reOrder(id) }
                        it?.otherAction = {}
                    }
                    uiState = uiState.copy(screenLoading = false, apiError = result.apiError)
                }
            }
        }.launchIn(viewModelScope)
    }
}
