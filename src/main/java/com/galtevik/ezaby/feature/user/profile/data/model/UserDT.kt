/*
 * Describes a user both as a Gson payload, with each field read from its JSON key, and as a Room
 * row in the table "user". Only id is required, and every other field defaults to null.
 */
package com.galtevik.ezaby.feature.user.profile.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "user")
data class UserDT(
    @SerializedName("association_number") val associationNumber: String? = null,
    @SerializedName("birthdate") val birthdate: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("gender") val gender: GenderTypeDT? = null,
    @PrimaryKey @SerializedName("id") val id : Int,
    @SerializedName("name") val name: String? = null,
    @SerializedName("phone") val phone : String? = null,
    @SerializedName("verified") val verified: Boolean? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("avatar") val avatarDT: ProfileAvatarDT? = null,
)
