/*
 * Maps a JSON area record onto a Location subtype, adding coordinates, status, timestamps and
 * nested regions.
 */
package com.galtevik.common.model

import com.google.gson.annotations.SerializedName

data class Area(
    @field:SerializedName("city_id")
    var cityId: Int? = null,
    @field:SerializedName("created_at")
    var createdAt: String? = null,

    @field:SerializedName("latitude")
    var latitude: Double? = null,

    @field:SerializedName("longitude")
    var longitude: Double? = null,

    @field:SerializedName("region")
    var region: List<Region>? = null,

    @field:SerializedName("status")
    var status: Int? = null,
    @field:SerializedName("updated_at")
    var updatedAt: String? = null,

    ): Location()
