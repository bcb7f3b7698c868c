/*
 * Immutable snapshot of the providers screen, holding a loading flag, the loaded list and an
 * error; the defaults give an idle state with no data and no error.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.providers.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProvider

data class InsuranceProvidersState(
    val isLoading: Boolean = false,
    val data: List<InsuranceProvider>? = null,
    val apiError: APIError? = null
)
