/*
 * Immutable UI state for loading insurance profiles. The defaults mean no request is running,
 * nothing is loaded and there is no error.
 */
package com.galtevik.ezaby.feature.checkout.prescription.screens.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile

data class ChangeInsuranceProfileState(
    val isLoading: Boolean = false,
    val data: List<InsuranceProfile>? = null,
    val apiError: APIError? = null,
)
