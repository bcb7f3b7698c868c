/*
 * Share link and a two-language message, embedded in the settings row.
 */
package com.galtevik.ezaby.feature.app.setting.data.model

import androidx.room.Embedded
import com.google.gson.annotations.SerializedName

data class ShareAppDT(
    @SerializedName("link") val link: String?,
    @Embedded(prefix = "share_app_") @SerializedName("message") val mes: DataLang?,
    val id: Int = 1
)
