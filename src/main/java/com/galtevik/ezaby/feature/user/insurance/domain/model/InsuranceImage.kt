/*
 * Parcelable image entry pairing an id with a nullable image string.
 */
package com.galtevik.ezaby.feature.user.insurance.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InsuranceImage(
    val id: Int,
    val image: String?
) : Parcelable
