/*
 * Drives the user's order list screen by turning UI events into calls on three use cases and
 * exposing the results as Compose state. fetchOrder streams results into uiState and appends each
 * success to the orders already held. reOrder reports its outcome through screenLoading and a
 * toast flag. getCurrentOrder fills a separate orderProgressUiState. A refresh clears the fetch
 * use case, empties the list, and restarts both fetches; errors carry a retry action that repeats
 * the call that failed.
 */
package com.galtevik.ezaby.feature.user.order.screens.list

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.main.home.ui.state.HomeOrderState
import com.galtevik.ezaby.feature.user.order.domain.model.Order
import com.galtevik.ezaby.feature.user.order.domain.usecase.CurrentOrderUseCase
import com.galtevik.ezaby.feature.user.order.domain.usecase.FetchOrderUseCase
import com.galtevik.ezaby.feature.user.order.domain.usecase.ReOrderUseCase
import com.galtevik.ezaby.feature.user.order.screens.list.state.OrderListEvent
import com.galtevik.ezaby.feature.user.order.screens.list.state.OrderListState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class OrderListViewModel @Inject constructor(
    private val orderUseCase: FetchOrderUseCase,
    private val reOrderUseCase: ReOrderUseCase,
    private val currentOrderUseCase: CurrentOrderUseCase,
) : ViewModel() {

    /**
     * Only this class can assign it, and each event handler replaces it with a copy so Compose
     * readers see every change.
     */
    var uiState by mutableStateOf(OrderListState())
        private set

    /**
     * Written only by getCurrentOrder, which here runs only on RefreshOrderView, so it keeps its
     * default until the first refresh.
     */
    var orderProgressUiState by mutableStateOf(HomeOrderState())
        private set

    fun onUiEvent(it: OrderListEvent) {
        when (it) {
            is OrderListEvent.LoadOrders -> {
                fetchOrder()
            }

            is OrderListEvent.ReorderAction -> reOrder(it.order)
            is OrderListEvent.DismissToast -> uiState = uiState.copy(showReorderSuccess = false)
            is OrderListEvent.RefreshOrderView -> {
                // The list is emptied right after, because fetchOrder appends to whatever is held;
                // keeping the old list would put refreshed orders after the stale ones.
                orderUseCase.clear()
                uiState =
                    uiState.copy(
                        isRefreshing = true,
                        orders = mutableListOf(),
                    )

                // Both calls launch independent collections, so their results can arrive in either
                // order.
                fetchOrder()
                getCurrentOrder()
            }
        }
    }

    /**
     * Keeping the job lets a new fetch cancel the running one; otherwise two collectors would both
     * append to orders.
     */
    private var fetchOrderJob: Job? = null
    private fun fetchOrder() {

        fetchOrderJob?.cancel()

        // launchIn collects in viewModelScope, so the collection stops when the ViewModel is
        // cleared.
        fetchOrderJob = orderUseCase.execute(Unit).onEach {
            when (it) {
                is Resource.Loading -> {
                    uiState = uiState.copy(isLoading = true)
                }

                is Resource.Success -> {
                    // Append the fetched orders to the ones already loaded
                    uiState = uiState.copy(
                        isRefreshing = false,
                        isLoading = false,
                        orders = mutableListOf<Order>().apply {
                            // For example, with 10 orders held and a success carrying 5, the list
                            // becomes 15; null data on either side adds nothing.
                            addAll(uiState.orders ?: arrayListOf())
                            addAll(it.data?.data ?: listOf())
                        }
                    )
                }

                is Resource.Error -> {
                    // If apiError is null, the copy sets apiError to null. Otherwise the retry
                    // calls fetchOrder again, which cancels this job first, and the other action
                    // does nothing.
                    uiState = uiState.copy(
                        isRefreshing = false,
                        isLoading = false,
                        apiError = it.apiError?.also { err ->
                            err.action = {
                                fetchOrder()
                            }

                            err.otherAction = {}
                        }
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun reOrder(order: Order) {
        // No job is kept here, so each reorder request runs its own collection alongside any
        // earlier one.
        reOrderUseCase(order.id).onEach {
            when (it) {
                is Resource.Loading -> {
                    uiState = uiState.copy(screenLoading = true)
                }

                is Resource.Success -> {
                    // showReorderSuccess stays true until DismissToast clears it.
                    uiState = uiState.copy(screenLoading = false, showReorderSuccess = true)
                }

                is Resource.Error -> {
                    // The retry captures the same order, so it repeats the request for that order
                    // id.
                    uiState = uiState.copy(
                        screenLoading = false,
                        apiError = it.apiError?.also { err ->
                            err.action = {
                                reOrder(order)
                            }

                            err.otherAction = {}
                        }
                    )
                }
            }
        }.launchIn(viewModelScope)
    }

    private var currentOrderJob: Job? = null
    private fun getCurrentOrder() {
        currentOrderJob?.cancel()

        // Same pattern as fetchOrderJob: cancelling first leaves at most one current-order
        // collection writing orderProgressUiState.
        currentOrderJob = currentOrderUseCase().onEach { result ->
            when (result) {
                is Resource.Loading -> {
                    orderProgressUiState = orderProgressUiState.copy(isLoading = true)
                }

                is Resource.Success -> {
                    // Missing data gives a null id, 0f progress and an empty message.
                    orderProgressUiState = orderProgressUiState.copy(
                        isLoading = false,
                        id = result.data?.id,
                        progress = result.data?.progress ?: 0f,
                        message = result.data?.stepName ?: "",
                    )
                }

                is Resource.Error -> {
                    // On error only the loading flag and id are reset; earlier progress and
                    // status stay.
                    orderProgressUiState =
                        orderProgressUiState.copy(isLoading = false, id = null)
                }
            }

        }.launchIn(viewModelScope)
    }
}
