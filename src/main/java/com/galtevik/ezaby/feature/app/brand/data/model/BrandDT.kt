package com.galtevik.ezaby.feature.app.brand.data.model

import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.google.gson.annotations.SerializedName

/**
 * Name and image are nullable; the mapper fills in fallbacks for both.
 */
data class BrandDT(
    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: DataLang?,

    @SerializedName("image")
    val image: String?
)
