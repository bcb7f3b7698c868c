/*
 * Immutable snapshot of the cancel-reason sheet; reason defaults to null, which callers can tell
 * apart from an empty list.
 */
package com.galtevik.ezaby.feature.user.order.screens.details.state

import com.galtevik.ezaby.feature.user.order.domain.model.CancelReason

data class CancelReasonStatus(
    val showCancelSheet: Boolean = false,
    val isLoading: Boolean = false,
    val reason: List<CancelReason>? = null,
    val selectedReason: CancelReason? = null
)
