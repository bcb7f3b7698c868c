package com.galtevik.ezaby.feature.app.branch.data.model

/**
 * id falls back to 1 when the caller gives none.
 */
data class DeliveryCycleDT(
    val id: Int = 1,
    val branchDT: BranchDT,
    val coordinatesDT: CoordinatesDT?,
    val isDeliveryCycle: Boolean
)
