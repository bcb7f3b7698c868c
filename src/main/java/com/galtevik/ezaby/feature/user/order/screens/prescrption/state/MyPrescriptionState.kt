/*
 * Holds the prescription screen's state: separate flags for the first load and a refresh, the last
 * API error, and the loaded prescriptions, whose null default is distinct from an empty list.
 */
package com.galtevik.ezaby.feature.user.order.screens.prescrption.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.user.order.domain.model.Prescription

data class MyPrescriptionState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val apiError: APIError? = null,
    val data: List<Prescription>? = null,

    )
