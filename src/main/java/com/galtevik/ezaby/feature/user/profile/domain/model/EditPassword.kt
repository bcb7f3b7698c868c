/*
 * Carries the old and new password passed to UserRepo.changePassword.
 */
package com.galtevik.ezaby.feature.user.profile.domain.model

data class EditPassword(
    val oldPassword: String,
    val newPassword: String
)
