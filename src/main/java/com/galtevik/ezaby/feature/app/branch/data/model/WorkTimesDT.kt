/*
 * One delivery time window for a day, parsed by Gson and storable by Room.
 */
package com.galtevik.ezaby.feature.app.branch.data.model

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

/**
 * The composite key makes rows with the same day, start and end the same row.
 */
@Entity(primaryKeys = ["day", "from", "to"])
data class WorkTimesDT(
    @SerializedName("day") val day: String,
    @SerializedName("from") val from: String,
    @SerializedName("to") val to: String
)
