/*
 * Groups three counters for a user: orders, favourites and prescriptions.
 */
package com.galtevik.ezaby.feature.user.profile.domain.model

data class ProfileData(
    val orderCount:Int,
    val favCount: Int,
    val prescriptionCount:Int
)
