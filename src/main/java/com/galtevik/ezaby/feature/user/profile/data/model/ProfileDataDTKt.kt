/*
 * Turns the nullable counts into ProfileData and replaces each missing count with 0; for example,
 * an absent norder gives orderCount 0.
 */
package com.galtevik.ezaby.feature.user.profile.data.model

import com.galtevik.ezaby.feature.user.profile.domain.model.ProfileData

fun ProfileDataDT.mapToModel() : ProfileData =
    ProfileData(
        orderCount = orderCount ?: 0,
        favCount = favCount ?: 0,
        prescriptionCount = prescriptionCount ?: 0,
    )
