/*
 * Parcelable order address: a name plus its details text.
 */
package com.galtevik.ezaby.feature.user.order.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderAddress(
    val name: String,
    val details: String
) : Parcelable
