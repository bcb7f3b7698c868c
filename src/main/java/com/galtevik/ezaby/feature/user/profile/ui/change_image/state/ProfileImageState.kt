/*
 * Holds a visibility flag and a chosen image of any type; profileImage passes a Bitmap or String
 * through, unwraps a ProfileAvatar's image, and falls back to ProfileAvatar.AV1 otherwise.
 */
package com.galtevik.ezaby.feature.user.profile.ui.change_image.state

import android.graphics.Bitmap
import com.galtevik.ezaby.feature.user.profile.domain.model.ProfileAvatar

data class ProfileImageState(
    val show: Boolean = false,
    val image: Any? = null,
) {
    val profileImage
        get() = when (image) {
            null -> {
                ProfileAvatar.AV1
            }

            is Bitmap, is String -> {
                image
            }

            is ProfileAvatar -> {
                image.image
            }

            else -> {
                ProfileAvatar.AV1
            }
        }
}
