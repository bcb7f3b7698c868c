/*
 * Holds one address as Gson reads it from JSON, with each property bound to a snake_case key. The
 * nested city, area, coordinates and store objects use CityDT, AreaDT, CoordinatesDT and BranchDT,
 * and AddressMapper converts it to and from the domain Address.
 */
package com.galtevik.ezaby.feature.user.address.data.model

import com.galtevik.ezaby.feature.app.branch.data.model.BranchDT
import com.galtevik.ezaby.feature.app.branch.data.model.CoordinatesDT
import com.google.gson.annotations.SerializedName

/**
 * The name property has no SerializedName, so Gson binds it to the key "name"; isDefault is
 * numeric, and AddressMapper reads it as true only when it is 1.
 */
data class AddressDT(
    @SerializedName("address")
    val address: String?,
    @SerializedName("apartment_number")
    val apartmentNumber: String?,
    @SerializedName("building_number")
    val buildingNumber: String?,
    @SerializedName("extra_phone")
    val extraPhone: String?,
    @SerializedName("floor")
    val floor: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("is_default")
    val isDefault: Int?,
    @SerializedName("landmark")
    val landmark: String?,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("street_name")
    val streetName: String?,
    @SerializedName("coordinates")
    val coordinate: CoordinatesDT?,
    @SerializedName("city")
    val cityDT: CityDT?,
    @SerializedName("area")
    val areaDT: AreaDT?,
    val name: String?,
    @SerializedName("store")
    val branch: BranchDT?,
)
