/*
 * Drives the product search screen by turning search events into use-case flows and folding each
 * emitted Resource into Compose state that the UI reads. A typed query is stored in the header
 * state and, after a half-second pause, sent for suggestions. A successful suggestion result also
 * refreshes the recent searches. Popular, recent and arrival lists each have their own state
 * holder, and a cart observer started at construction keeps the header's item count current. Error
 * states carry a retry action that points back at the call that failed.
 */
package com.galtevik.ezaby.feature.product.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtevik.ezaby.core.compose.ui.header.HeaderState
import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.checkout.cart.domain.usecase.CartItemsUseCase
import com.galtevik.ezaby.feature.product.domain.usecase.ArrivalProductsUseCase
import com.galtevik.ezaby.feature.product.productdetails.state.RelatedProductState
import com.galtevik.ezaby.feature.product.search.domain.usecase.AutoCompleteSearchUseCase
import com.galtevik.ezaby.feature.product.search.domain.usecase.PopularSearchUseCase
import com.galtevik.ezaby.feature.product.search.domain.usecase.RecentSearchUseCase
import com.galtevik.ezaby.feature.product.search.domain.usecase.RemoveRecentSearchUseCase
import com.galtevik.ezaby.feature.product.search.ui.state.QuerySearchState
import com.galtevik.ezaby.feature.product.search.ui.state.SearchState
import com.galtevik.ezaby.feature.product.search.ui.state.SearchUiEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val popularSearchUseCase: PopularSearchUseCase,
    private val recentSearchUseCase: RecentSearchUseCase,
    private val autoCompleteSearchUseCase: AutoCompleteSearchUseCase,
    private val removeRecentSearchUseCase: RemoveRecentSearchUseCase,
    private val cartItemsUseCase: CartItemsUseCase,
    private val arrivalProductsUseCase: ArrivalProductsUseCase
) : ViewModel() {

    /**
     * Written by both the query path and the cart observer, always through copy, so a query change
     * keeps the current count and a count update keeps the current query.
     */
    var headerUiState by mutableStateOf(HeaderState(enableSearch = true))

    var uiState by mutableStateOf(SearchState())
        private set
    var uiFrequentlyProduct by mutableStateOf(RelatedProductState())
        private set
    var uiPopularState by mutableStateOf(QuerySearchState())
        private set
    var uiRecentState by mutableStateOf(QuerySearchState())
        private set

    /**
     * Kept so each keystroke can cancel the pending debounce and its suggestion collection, and an
     * older query cannot overwrite the results of a newer one.
     */
    private var autCompleteJob: Job? = null
    private var cartObserverJob: Job? = null
    /**
     * Cancelled before each refetch so repeated requests do not leave several collectors writing
     * uiFrequentlyProduct.
     */
    private var arrivalProductsJob: Job? = null

    init {
        // Starting here makes the header count live before the screen sends any event.
        cartObserver()
    }

    fun onUiEvent(it: SearchUiEvent) {
        // Events not matched here fall into the empty else branch and change nothing.
        when (it) {
            is SearchUiEvent.QueryTextChange -> {
                // The query must be stored first because autoComplete takes no parameter and reads
                // headerUiState.query.
                headerUiState = headerUiState.copy(query = it.data)
                autoComplete()
            }

            is SearchUiEvent.RemoveRecentQuery -> removeRecentSearch(it.id)
            is SearchUiEvent.FetchArrivalProducts -> getArrivalProducts()
            is SearchUiEvent.FetchPopularSearch -> fetchPopularSearch()
            is SearchUiEvent.FetchRecentSearch -> fetchRecentSearch()
            else -> {}
        }
    }

    private fun autoComplete() {
        // Cancelling comes before the length check, so shortening the query also drops a pending
        // request.
        autCompleteJob?.cancel()
        // For example, "ab" only clears the loading flag and keeps any earlier result, while "abc"
        // starts a new debounce.
        if (headerUiState.query.length < 3) uiState = uiState.copy(isLoading = false)
        else {
            // A keystroke that arrives within the half second cancels this job while it sits in
            // delay, so no request is sent for the superseded query.
            autCompleteJob = viewModelScope.launch(Dispatchers.Unconfined) {
                // Debounce typing before querying suggestions
                delay(0.5.seconds)
                // The flow is collected with launchIn(this), which makes it a child of
                // autCompleteJob, so the next cancel also stops a collection already in progress.
                autoCompleteSearchUseCase.execute(headerUiState.query)
                    .onEach {
                        when (it) {
                            is Resource.Error -> uiState = uiState.copy(
                                isLoading = false,
                                apiError = it.apiError?.apply {
                                    // The retry runs autoComplete again with whatever query the
                                    // header holds when it fires.
                                    action = ::autoComplete
                                    otherAction = {}
                                }
                            )

                            is Resource.Loading -> uiState = uiState.copy(isLoading = true)
                            is Resource.Success -> {
                                uiState = uiState.copy(isLoading = false, result = it.data)
                                // Each success starts a separate recent-search collection in
                                // viewModelScope, and cancelling autCompleteJob does not stop it.
                                fetchRecentSearch()
                            }
                        }
                    }.launchIn(this)
            }
        }
    }

    private fun fetchPopularSearch() {
        // No job is kept here, so each call starts an independent collection in viewModelScope.
        popularSearchUseCase.execute(Unit)
            .onEach {
                when (it) {
                    is Resource.Error -> uiPopularState = uiPopularState.copy(
                        isLoading = false,
                        apiError = it.apiError?.apply {
                            action = ::fetchPopularSearch
                            otherAction = {}
                        }
                    )

                    is Resource.Loading -> uiPopularState = uiPopularState.copy(isLoading = true)
                    is Resource.Success -> uiPopularState = uiPopularState.copy(isLoading = false, data = it.data)
                }
            }.launchIn(viewModelScope)
    }

    private fun fetchRecentSearch() {
        recentSearchUseCase.execute(Unit)
            .onEach {
                when (it) {
                    is Resource.Error -> uiRecentState = uiRecentState.copy(
                        isLoading = false,
                        apiError = it.apiError?.apply {
                            // Like the other retries, this function reference repeats the same
                            // fetch.
                            action = ::fetchRecentSearch
                            otherAction = {}
                        }
                    )

                    is Resource.Loading -> uiRecentState = uiRecentState.copy(isLoading = true)
                    is Resource.Success -> uiRecentState = uiRecentState.copy(isLoading = false, data = it.data)
                }
            }.launchIn(viewModelScope)
    }

    private fun removeRecentSearch(id: Int?) {
        // On success the local list is trimmed instead of fetched again. With ids [1, 2, 3] and an
        // id of 2, the list becomes [1, 3]. If data is null, it stays null.
        removeRecentSearchUseCase.execute(id)
            .onEach {
                when (it) {
                    is Resource.Error -> uiRecentState = uiRecentState.copy(
                        isLoading = false,
                        apiError = it.apiError?.apply {
                            // The lambda captures id, so a retry repeats the same removal.
                            action = { removeRecentSearch(id) }
                            otherAction = {}
                        }
                    )

                    is Resource.Loading -> uiRecentState = uiRecentState.copy(isLoading = true)
                    // A null id clears the whole recent list
                    is Resource.Success -> uiRecentState = uiRecentState.copy(
                        isLoading = false,
                        data = if (id == null) ArrayList()
                        else uiRecentState.data?.filter { it.id != id }
                    )
                }
            }.launchIn(viewModelScope)
    }

    private fun cartObserver() {
        // The old observer is cancelled so that only one collector writes count.
        cartObserverJob?.cancel()
        cartObserverJob = cartItemsUseCase.execute(Unit)
            .onEach {
                // Only items that are not attached to another item are counted
                headerUiState = headerUiState.copy(
                    count = it.count { i -> i.relatedId == null || i.relatedId == 0 }
                )
            }.launchIn(viewModelScope)
    }

    private fun getArrivalProducts() {
        arrivalProductsJob?.cancel()
        arrivalProductsJob = arrivalProductsUseCase.execute(Unit)
            .onEach {
                // Unlike the other error branches, apiError is passed through unchanged, with no
                // retry action attached.
                uiFrequentlyProduct = when (it) {
                    is Resource.Error -> uiFrequentlyProduct.copy(isLoading = false, apiError = it.apiError)
                    is Resource.Loading -> uiFrequentlyProduct.copy(isLoading = true)
                    is Resource.Success -> uiFrequentlyProduct.copy(isLoading = false, data = it.data)
                }
            }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling viewModelScope stops every collector launched in it, including the cart
        // observer and any pending suggestion job.
        viewModelScope.cancel()
    }
}
