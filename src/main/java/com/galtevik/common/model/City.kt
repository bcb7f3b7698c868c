/*
 * City is a Gson-mapped Location subtype that adds its areas, country id, status and timestamps,
 * all nullable and null by default.
 */
package com.galtevik.common.model

import com.google.gson.annotations.SerializedName

data class City (


        @SerializedName("area"       ) var area      : MutableList<Area>? = null,
        @SerializedName("country_id" ) var countryId : Int?    = null,
        @SerializedName("created_at" ) var createdAt : String? = null,
        @SerializedName("status"     ) var status    : Int?    = null,
        @SerializedName("updated_at" ) var updatedAt : String? = null

):Location()
