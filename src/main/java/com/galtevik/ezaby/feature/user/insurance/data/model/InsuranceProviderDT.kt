package com.galtevik.ezaby.feature.user.insurance.data.model

import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.google.gson.annotations.SerializedName

/**
 * name holds per-language text, which the mapper resolves with lang.
 */
data class InsuranceProviderDT(
    @SerializedName("id") val id: Int,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("name") val name: DataLang? = null,
)
