/*
 * Gson model of an insurance profile in which every field except id may be null.
 * InsuranceProfileMapper supplies the defaults when it builds the domain model.
 */
package com.galtevik.ezaby.feature.user.insurance.data.model

import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.google.gson.annotations.SerializedName

data class InsuranceProfileDT(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("company_name") val provider: DataLang?,
    @SerializedName("national_images") val nationalImage: List<InsuranceImageDT>?,
    @SerializedName("insurance_card_images") val insuranceCardImage: List<InsuranceImageDT>?,
    @SerializedName("is_default") val isDefault: Boolean?,
    @SerializedName("selected_provider") val selectedProvider: InsuranceProviderDT?
)
