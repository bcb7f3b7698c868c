/*
 * Holds delivery time state in one immutable data class, starting with no times, no selected slot,
 * nothing loading and no dialog or branch notice shown.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens.state

import com.galtevik.ezaby.core.compose.state.ErrorState
import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.DateDeliveryTime
import com.galtevik.ezaby.feature.checkout.delivery.domain.model.DeliveryTime

/**
 * Every property is val, so changes build a new instance; an APIError and an ErrorState can be
 * held together.
 */
data class DeliveryTimeState(
    val selectedDeliveryTime: DateDeliveryTime? = null,
    val times: List<DeliveryTime>? = null,
    val isTimesLoading: Boolean = false,
    val showDeliveryTimeDialog: Boolean = false,
    val apiError: APIError? = null,
    val error: ErrorState = ErrorState(),
    val showBranchNotAvailable: Boolean = false
)
