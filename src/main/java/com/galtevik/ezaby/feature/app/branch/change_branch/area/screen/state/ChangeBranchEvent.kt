/*
 * Lists the inputs the change-branch screen can send: loading cities and areas, picking a city or
 * area, choosing a pickup branch, showing a branch's details and fetching branches near a
 * coordinate.
 */
package com.galtevik.ezaby.feature.app.branch.change_branch.area.screen.state

import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.user.address.domain.model.Area
import com.galtevik.ezaby.feature.user.address.domain.model.City

sealed class ChangeBranchEvent {
    object LoadCityAndArea: ChangeBranchEvent()
    data class SelectCity(val data: City): ChangeBranchEvent()
    data class SelectArea(val data: Area): ChangeBranchEvent()
    /**
     * The coordinate defaults to null, so a branch can be chosen without giving a position.
     */
    data class ChangePickupBranch(val branch: Branch, val coordinate: Coordinate? = null): ChangeBranchEvent()
    data class ShowBranchInfo(val branch: Branch?): ChangeBranchEvent()

    data class FetchBranchesByCoordinate(val coordinate: Coordinate): ChangeBranchEvent()
}
