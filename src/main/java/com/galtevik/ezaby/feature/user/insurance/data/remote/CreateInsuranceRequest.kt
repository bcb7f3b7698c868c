/*
 * Gson request body for creating or editing an insurance profile; several properties go out under
 * other keys, so `other` is sent as company_name and `provider` as insurance_companies_id.
 */
package com.galtevik.ezaby.feature.user.insurance.data.remote

import com.google.gson.annotations.SerializedName

/**
 * id and deletedImages default to null, so callers building a new profile need not pass them.
 */
data class CreateInsuranceRequest(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String,
    @SerializedName("company_name") val other: String,
    @SerializedName("is_default") val isDefault: Boolean,
    @SerializedName("insurance_companies_id") val provider: Int,
    @SerializedName("national_id") val nationalImages: List<String>,
    @SerializedName("insurance_card") val cardsImages: List<String>,
    @SerializedName("deleted_files_ids") val deletedImages: List<Int>? = null,
)
