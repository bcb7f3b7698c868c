/*
 * Models a branch both as a Gson-parsed response and as a Room embedded object. Address and name
 * flatten into columns prefixed "address_" and "name_", and coordinates embed without a prefix.
 */
package com.galtevik.ezaby.feature.app.branch.data.model

import androidx.room.Embedded
import androidx.room.Ignore
import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.google.gson.annotations.SerializedName

data class BranchDT(
    @Embedded(prefix = "address_") @SerializedName("address") val address: DataLang? = null,
    @Embedded @SerializedName("coordinates") val coordinates: CoordinatesDT? = null,
    @SerializedName("id") val id: Int,
    @Embedded(prefix = "name_") @SerializedName("name") val name: DataLang? = null,
    @SerializedName("store_status") val status: Int? = null,
    @SerializedName("location_name") val locationName: String? = null
) {
    /**
     * Parsed from JSON but ignored by Room, so a branch read back from the database has null
     * times.
     */
    @Ignore
    @SerializedName("delivery_times")
    var times: List<WorkTimesDT>? = null
}
