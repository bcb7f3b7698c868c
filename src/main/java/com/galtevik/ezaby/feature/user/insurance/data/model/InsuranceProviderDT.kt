/*
 * Serves as both a Gson model and the Room row of insurance_provider keyed by id. The embedded
 * name's columns take the name_ prefix.
 */
package com.galtevik.ezaby.feature.user.insurance.data.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.google.gson.annotations.SerializedName

@Entity(tableName = "insurance_provider")
data class InsuranceProviderDT(
    @PrimaryKey @SerializedName("id") val id: Int,
    @SerializedName("logo") val logo: String? = null,
    @Embedded(prefix = "name_") @SerializedName("name") val name: DataLang? = null,
)
