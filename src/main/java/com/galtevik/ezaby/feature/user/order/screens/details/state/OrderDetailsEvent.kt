/*
 * Sealed set of order-details events; the object members carry no data, so one shared instance
 * serves every dispatch.
 */
package com.galtevik.ezaby.feature.user.order.screens.details.state

import com.galtevik.ezaby.feature.app.branch.domain.model.Branch

sealed class OrderDetailsEvent {

    /**
     * comment is nullable, so a return action may carry no text at all.
     */
    data class ReTurnOrderAction(val comment: String?) : OrderDetailsEvent()

    data class ReorderAction(val id: Int) : OrderDetailsEvent()

    data class ShowBranchInfo(val branch: Branch?) : OrderDetailsEvent()

    data class FetchOrder(val id: Int) : OrderDetailsEvent()

    object DismissToast : OrderDetailsEvent()

    object DismissSuccessReturnDialog : OrderDetailsEvent()

    object HideErrorDialog : OrderDetailsEvent()
}
