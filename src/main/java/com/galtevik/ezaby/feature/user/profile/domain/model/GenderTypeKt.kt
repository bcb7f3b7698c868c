/*
 * Maps each GenderType to the string resource used as its display title; JvmName keeps the Java
 * class name GenderTypeKt.
 */
@file:JvmName("GenderTypeKt")

package com.galtevik.ezaby.feature.user.profile.domain.model

import com.galtevik.ezaby.R

fun GenderType.getTitleRes(): Int {
    // The when has no else branch, so any new GenderType constant will not compile until it gets a
    // title here.
    return when (this) {
        GenderType.MALE -> R.string.auth_registration_gender_male
        GenderType.FEMALE -> R.string.auth_registration_gender_female
        GenderType.OTHER -> R.string.auth_registration_gender_non
    }
}
