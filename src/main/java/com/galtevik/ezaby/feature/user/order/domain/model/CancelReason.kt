/*
 * Domain cancel reason: a numeric id plus an optional name.
 */
package com.galtevik.ezaby.feature.user.order.domain.model

data class CancelReason(
    val id: Int,
    val name: String?
)
