/*
 * Carries the favourite, order and prescription counts as Gson reads them from the listed keys,
 * and any of them may be null.
 */
package com.galtevik.ezaby.feature.user.profile.data.model

import com.google.gson.annotations.SerializedName

data class ProfileDataDT(
    @SerializedName("nFavorite")val favCount: Int?,
    @SerializedName("norder")val orderCount: Int?,
    @SerializedName("nprescription")val prescriptionCount: Int?
)
