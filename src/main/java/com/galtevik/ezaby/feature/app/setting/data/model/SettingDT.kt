/*
 * Room table for the app settings, also parsed by Gson from JSON keys such as "contacts" and
 * "shareApp".
 */
package com.galtevik.ezaby.feature.app.setting.data.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Each embedded object gets a prefix so its columns stay distinct, e.g. name's ar becomes name_ar
 * and currency's becomes currency_ar.
 */
@Entity
data class SettingDT(
    @PrimaryKey @SerializedName("id") val id: Int,
    @Embedded(prefix = "name_") @SerializedName("name") val name: DataLang?,
    @Embedded(prefix = "currency_") @SerializedName("currency") val currency: DataLang?,
    @Embedded(prefix = "logo_") @SerializedName("logo") val logo: DataLang?,
    @Embedded(prefix = "contact_") @SerializedName("contacts") val contact: ContactDT?,
    @Embedded(prefix = "feature_") @SerializedName("feature") val feature: FeatureDT?,
    @Embedded(prefix = "share_APP") @SerializedName("shareApp") val shareApp: ShareAppDT?
)
