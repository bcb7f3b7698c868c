/*
 * Room table for a delivery cycle: an embedded branch, an optional location and a delivery-cycle
 * flag.
 */
package com.galtevik.ezaby.feature.app.branch.data.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id defaults to 1, so rows saved without an explicit id share one key.
 */
@Entity
data class DeliveryCycleDT(
    @PrimaryKey val id: Int = 1,
    @Embedded(prefix = "branch_") val branchDT: BranchDT,
    @Embedded(prefix = "location_") val coordinatesDT: CoordinatesDT?,
    val isDeliveryCycle: Boolean
)
