/*
 * Parcelable flags for the cancel, reorder and return buttons, each false by default.
 */
package com.galtevik.ezaby.feature.user.order.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderAction(
    val cancelBtn: Boolean = false,
    val reOrderBtn: Boolean = false,
    val returnBtn: Boolean = false,
) : Parcelable
