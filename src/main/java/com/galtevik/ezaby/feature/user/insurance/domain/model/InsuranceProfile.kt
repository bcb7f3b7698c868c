/*
 * Parcelable insurance profile model; both image lists and selectedProvider are nullable, so
 * callers must handle missing values apart from empty lists.
 */
package com.galtevik.ezaby.feature.user.insurance.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InsuranceProfile(
    val id: Int,
    val name: String,
    val provider: String,
    val selectedProvider: InsuranceProvider?,
    val nationalImages: List<InsuranceImage>?,
    val insuranceCardImages: List<InsuranceImage>?,
    val isDefault: Boolean
) : Parcelable {
}
