/*
 * Room entity for the brand table that Gson also fills from JSON, with the localized name stored
 * as embedded columns prefixed name_.
 */
package com.galtevik.ezaby.feature.app.brand.data.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.google.gson.annotations.SerializedName

@Entity(tableName = "brand")
data class BrandDT(
    @PrimaryKey
    @SerializedName("id")
    val id: Int,

    @Embedded(prefix = "name_")
    @SerializedName("name")
    val name: DataLang?,

    @SerializedName("image")
    val image: String?
)
