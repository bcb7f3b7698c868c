/*
 * Serialized image entry with a numeric id and an optional image that defaults to null.
 */
package com.galtevik.ezaby.feature.user.insurance.data.model

import com.google.gson.annotations.SerializedName

data class InsuranceImageDT(
    @SerializedName("id") val id: Int,
    @SerializedName("image") val image: String? = null
)
