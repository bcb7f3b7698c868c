/*
 * JSON body for both createAddress and updateAddress; Gson writes each property under its
 * SerializedName key, and latitude and longitude under their own property names.
 */
package com.galtevik.ezaby.feature.user.address.data.remote.request

import com.google.gson.annotations.SerializedName

data class CreateAddressRequest(
    @SerializedName("address_id") val id: Int? = null,
    @SerializedName("area_id") val area: Int,
    @SerializedName("city_id") val city: Int,
    @SerializedName("name") val name: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("floor") val floor: String,
    @SerializedName("apartment_number") val apartmentNumber: String,
    @SerializedName("street_name") val street: String,
    @SerializedName("building_number") val buildingNUmber: String,
    val latitude: Double,
    val longitude: Double,
    @SerializedName("landmark") val landMark: String? = null,
    @SerializedName("extra_phone") val extraPhone: String? = null,
    @SerializedName("is_default") val isDefault: Boolean = false,
    @SerializedName("address") val address: String? = null
)
