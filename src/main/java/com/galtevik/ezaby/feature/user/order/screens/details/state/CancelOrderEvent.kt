/*
 * Closed set of cancel-order events; because the class is sealed, a when over CancelOrderEvent can
 * be exhaustive without an else branch.
 */
package com.galtevik.ezaby.feature.user.order.screens.details.state

import com.galtevik.ezaby.feature.user.order.domain.model.CancelReason

sealed class CancelOrderEvent {
    data class ShowCancelReasonSheet(val show: Boolean) : CancelOrderEvent()

    object FetchCancelReason : CancelOrderEvent()

    data class SelectCancelReasonAction(val data: CancelReason) : CancelOrderEvent()

    data class CancelOrderAction(val id: Int, val rId: Int) : CancelOrderEvent()
}
