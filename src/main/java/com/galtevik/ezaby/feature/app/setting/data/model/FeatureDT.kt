/*
 * Feature flags for the setting record, off by default, plus a Gson-filled magazine link.
 */
package com.galtevik.ezaby.feature.app.setting.data.model

import androidx.room.Ignore
import com.google.gson.annotations.SerializedName

data class FeatureDT(
    val doseReminder: Boolean = false,
    val supportChat: Boolean = false,
    val sectionBanner: Boolean = false,
    val prescription: Boolean = false,
    val insurance: Boolean = false,
    val loyalty: Boolean = false,
    val id: Int = 1
) {
    /**
     * Room skips this field, so rows read back carry null.
     */
    @Ignore
    @SerializedName("magazineUrl")
    var magazineUrl: String? = null
}
