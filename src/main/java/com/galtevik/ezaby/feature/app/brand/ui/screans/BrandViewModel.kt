/*
 * Holds Compose-observable state for the brand screen and fills it by collecting the brands use
 * case in the view model scope. Each loadBrands call fetches the next page: it marks loading,
 * appends successful results to the existing brand list, and attaches a retry action to API
 * errors. clearErrorDialog drops the error while keeping the loading flag and the brands.
 */
package com.galtevik.ezaby.feature.app.brand.ui.screans

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galtevik.ezaby.core.network.response.Resource
import com.galtevik.ezaby.feature.app.brand.domain.usecase.BrandsUseCase
import com.galtevik.ezaby.feature.app.brand.ui.state.BrandUiState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class BrandViewModel @Inject constructor(
    private val brandsUseCase: BrandsUseCase
) : ViewModel() {

    var uiState by mutableStateOf(BrandUiState())
        private set

    fun clearErrorDialog() {
        uiState = BrandUiState(
            isLoading = uiState.isLoading,
            brands = uiState.brands,
            apiError = null
        )
    }

    fun loadBrands() {
        // Skips the call while a page is in flight, so two collections cannot request the same
        // page or append it twice.
        if (uiState.isLoading) return

        brandsUseCase.invoke().onEach {

            uiState = when (it) {
                is Resource.Loading -> BrandUiState(
                    isLoading = true,
                    brands = uiState.brands,
                    apiError = uiState.apiError
                )

                is Resource.Success -> {
                    // Mutates the existing list in place, so earlier pages stay and the new state
                    // shares that same list.
                    uiState.brands.addAll(it.data?.data ?: listOf())

                    BrandUiState(
                        isLoading = false,
                        brands = uiState.brands,
                        apiError = uiState.apiError
                    )
                }

                is Resource.Error -> {

                    it.apiError?.apply {
                        // Retry calls loadBrands again, which requests the same page because the
                        // use case only advances after a success.
                        action = { loadBrands() }
                        otherAction = {}
                    }

                    BrandUiState(
                        isLoading = false,
                        brands = uiState.brands,
                        apiError = it.apiError
                    )
                }
            }

        }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
