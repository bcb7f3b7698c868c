/*
 * Lists the events for the pick-up and delivery flow as one sealed hierarchy, so a when over it
 * can be exhaustive; data classes carry a chosen value or flag, objects mark parameterless
 * actions.
 */
package com.galtevik.ezaby.feature.app.branch.pick_point.state

import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.user.address.domain.model.Area
import com.galtevik.ezaby.feature.user.address.domain.model.City

sealed class PickupDeliveryEvent {
    data class PermissionDialogVisibility(val show: Boolean) : PickupDeliveryEvent()
    data class GPSDialogVisibility(val show: Boolean) : PickupDeliveryEvent()
    data class ChangeDeliveryType(val type: Boolean) : PickupDeliveryEvent()
    data class PickUseMap(val useMap: Boolean) : PickupDeliveryEvent()
    data class SelectCity(val data: City) : PickupDeliveryEvent()
    data class SelectArea(val data: Area) : PickupDeliveryEvent()
    /**
     * The branch is nullable, so this event may carry no branch.
     */
    data class ShowBranchInfo(val branch: Branch?) : PickupDeliveryEvent()
    object DismissAcknowledgeDialog : PickupDeliveryEvent()
    object EnableGps : PickupDeliveryEvent()
    object DismissApiError : PickupDeliveryEvent()
}
