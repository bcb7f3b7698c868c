package com.galtevik.ezaby.feature.app.setting.data.model

import com.google.gson.annotations.SerializedName

/**
 * JSON key "contacts" fills contact; every nested object here may be null.
 */
data class SettingDT(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: DataLang?,
    @SerializedName("currency") val currency: DataLang?,
    @SerializedName("logo") val logo: DataLang?,
    @SerializedName("contacts") val contact: ContactDT?,
    @SerializedName("feature") val feature: FeatureDT?,
    @SerializedName("shareApp") val shareApp: ShareAppDT?
)
