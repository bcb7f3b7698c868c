/*
 * Four step states, made Parcelable so they can travel in Android Bundles.
 */
package com.galtevik.ezaby.feature.user.order.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class StepStatue : Parcelable {
    COMPLETE, CURRENT, PENDING, CANCELED
}
