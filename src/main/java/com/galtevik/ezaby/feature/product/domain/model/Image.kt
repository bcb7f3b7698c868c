/*
 * Parcelable pairing of a media URL with its ImageType, so it can be passed in a Bundle.
 */
package com.galtevik.ezaby.feature.product.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image(
    val url: String,
    val type: ImageType
) : Parcelable
