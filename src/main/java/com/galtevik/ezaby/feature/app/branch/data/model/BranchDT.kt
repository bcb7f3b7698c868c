package com.galtevik.ezaby.feature.app.branch.data.model

import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.google.gson.annotations.SerializedName

data class BranchDT(
    @SerializedName("address") val address: DataLang? = null,
    @SerializedName("coordinates") val coordinates: CoordinatesDT? = null,
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: DataLang? = null,
    @SerializedName("store_status") val status: Int? = null,
    @SerializedName("location_name") val locationName: String? = null
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    @SerializedName("delivery_times")
    var times: List<WorkTimesDT>? = null
}
