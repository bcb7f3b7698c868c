/*
 * Maps a cancel reason DTO to the domain model, copying both fields.
 */
package com.galtevik.ezaby.feature.user.order.data.model

import com.galtevik.ezaby.feature.user.order.domain.model.CancelReason

fun CancelReasonDT.convertToModel() : CancelReason {
    return CancelReason(id = id, name = name)
}
