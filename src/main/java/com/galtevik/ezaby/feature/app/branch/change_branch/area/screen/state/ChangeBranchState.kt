/*
 * Holds one immutable snapshot of the change-branch screen: the branch and city lists, current
 * selections, loading and error values, and the navigation and bottom-sheet flags.
 */
package com.galtevik.ezaby.feature.app.branch.change_branch.area.screen.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.user.address.domain.model.Area
import com.galtevik.ezaby.feature.user.address.domain.model.City

/**
 * Every field defaults to null or false, so ChangeBranchState() is an empty, idle screen, and the
 * data-class copy can change single fields.
 */
data class ChangeBranchState constructor(
    val branches: List<Branch>? = null,
    val cites: List<City>? = null,
    val isLoading: Boolean = false,
    val selectCity: City? = null,
    val selectArea: Area? = null,
    val showApiError: APIError? = null,
    val showBranchInfo: Branch? = null,
    val moveToCart: Boolean = false,
    val moveToCheckOut: Boolean = false,
    val coordinate: Coordinate? = null,
    val showBranchesBottomSheet: Boolean = false
)
