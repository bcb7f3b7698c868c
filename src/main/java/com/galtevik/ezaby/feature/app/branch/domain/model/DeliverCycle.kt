/*
 * Pairs a branch with an optional coordinate and the isDeliverCycle flag.
 */
package com.galtevik.ezaby.feature.app.branch.domain.model

data class DeliverCycle(
    val branch: Branch,
    val coordinate: Coordinate?,
    val isDeliverCycle: Boolean
)
