/*
 * Immutable insurance list state whose defaults mean idle: not loading, no profiles list and no
 * API error.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.list.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile

data class InsuranceListState(
    val isLoading: Boolean = false,
    val data: List<InsuranceProfile>? = null,
    val apiError: APIError? = null
)
