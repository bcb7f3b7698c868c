/*
 * Gson model for an area, with a numeric id and a nullable DataLang name; it is nested in CityDT
 * and AddressDT.
 */
package com.galtevik.ezaby.feature.user.address.data.model

import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.google.gson.annotations.SerializedName

data class AreaDT(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: DataLang?,
)
