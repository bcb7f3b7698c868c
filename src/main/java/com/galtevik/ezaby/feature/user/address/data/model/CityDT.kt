/*
 * Gson model for a city, with its id, a nullable DataLang name and a nullable list of AreaDT
 * entries; AddressMapper passes it to CityMapper.
 */
package com.galtevik.ezaby.feature.user.address.data.model

import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.google.gson.annotations.SerializedName

data class CityDT(
    @SerializedName("areas")
    val areas: List<AreaDT>?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: DataLang?,
)
