/*
 * Home screen snapshot whose fields are immutable values, except moreSectionState. That field is a
 * mutable ArrayList of Compose MutableState cells, so one section can change without building a
 * new HomeState.
 */
package com.galtevik.ezaby.feature.main.home.ui.state

import androidx.compose.runtime.MutableState
import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import com.galtevik.ezaby.feature.main.home.domain.model.Section
import java.util.ArrayList

/**
 * copy() is shallow, so every copy shares the same moreSectionState list and its cells.
 */
data class HomeState(
    val progressState: SectionState<Float> = SectionState(),
    val moreSectionState: ArrayList<MutableState<SectionState<Section>>> = ArrayList(),
    val isRefreshing: Boolean = false,
    val isDelivery: Boolean = false,
    val address: String = "",
    val showDialogLocationIsFar: Coordinate? = null,
    val apiError: APIError? = null,
    val showBranchNotAvailable: Boolean = false
)
