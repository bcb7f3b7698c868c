/*
 * Holds a user's profile; only id and verified are required, and associationNumber and image
 * default to null.
 */
package com.galtevik.ezaby.feature.user.profile.domain.model

data class User(
    val id: Int,
    val phone: String?,
    val phoneCode: String?,
    val name: String?,
    val email: String?,
    val gender: GenderType?,
    val birthdate: String?,
    val associationNumber: String? = null,
    val verified: Boolean,
    val image: Any? = null,
)
