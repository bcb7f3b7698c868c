/*
 * Holds one region record parsed from JSON by Gson, extending Location and adding coordinates,
 * status, area link and timestamps.
 */
package com.galtevik.common.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are mutable and default to null when keys are missing.
 */
data class Region(

	@SerializedName("area_id")
	var areaId: Int? = null,

	@SerializedName("created_at")
	var createdAt: String? = null,

	@SerializedName("latitude")
	var latitude: Double? = null,

	@SerializedName("longitude")
	var longitude: Double? = null,

	@SerializedName("status")
	var status: Int? = null,

	@SerializedName("updated_at")
	var updatedAt: String? = null
): Location()
