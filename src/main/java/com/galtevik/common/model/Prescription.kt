/*
 * Holds one prescription record as delivered in JSON, with Gson mapping each snake_case key to a
 * property and every property nullable with a default. The class is also Parcelable so it can be
 * passed through an Intent or Bundle. writeToParcel flattens the fields in declaration order, and
 * the Parcel constructor reads them back in exactly that order. Strings and the image list are
 * written directly, while each Int or Double goes through a presence flag. Any reordering or added
 * field must therefore change both places together, or later values are read from the wrong slots.
 */
package com.galtevik.common.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin without arguments, appartmentNumber and floor start as null while the other
 * strings start empty, so only those two tell a missing value apart from an empty one.
 */
data class Prescription(
    @SerializedName("address")
    val address: String? = "",
    @SerializedName("address_id")
    val addressId: Int? = 0,
    @SerializedName("appartment_number")
    val appartmentNumber: String? = null,
    @SerializedName("area_id")
    val areaId: Int? = 0,
    @SerializedName("building_number")
    val buildingNumber: String? = "",
    @SerializedName("comment")
    val comment: String? = "",
    @SerializedName("created_at")
    val createdAt: String? = "",
    @SerializedName("customer_id")
    val customerId: Int? = 0,
    @SerializedName("floor")
    val floor: String? = null,
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("image")
    val image: List<String>? = null,
    @SerializedName("landmark")
    val landmark: String? = "",
    @SerializedName("latitude")
    val latitude: Double? = 0.0,
    @SerializedName("longitude")
    val longitude: Double? = 0.0,
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("phone")
    val phone: String? = "",
    @SerializedName("region_id")
    val regionId: Int? = 0,
    @SerializedName("status")
    val status: Int? = 0,
    @SerializedName("store_id")
    val storeId: Int? = 0,
    @SerializedName("street_name")
    val streetName: String? = "",
    @SerializedName("updated_at")
    val updatedAt: String? = "",
    @SerializedName("verify")
    val verify: String? = ""
) : Parcelable {
    // Nullable numbers are stored as a presence flag (0 or 1) followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The write sequence must mirror the constructor's reads one for one, including the extra flag
     * Int before every numeric field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        // Example: addressId = 7 writes 1 then 7, while null writes only 0; the reader then skips
        // reading a value, so the following readString stays aligned.
        if (addressId != null) {
            parcel.writeInt(1)
            parcel.writeInt(addressId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(appartmentNumber)
        if (areaId != null) {
            parcel.writeInt(1)
            parcel.writeInt(areaId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(buildingNumber)
        parcel.writeString(comment)
        parcel.writeString(createdAt)
        if (customerId != null) {
            parcel.writeInt(1)
            parcel.writeInt(customerId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(floor)
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        // A null list is read back as null by createStringArrayList rather than as an empty list.
        parcel.writeStringList(image)
        parcel.writeString(landmark)
        // Coordinates use the same flag but writeDouble, matching readDouble in the constructor,
        // so a null latitude stays null instead of becoming 0.0.
        if (latitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        } else {
            parcel.writeInt(0)
        }
        if (longitude != null) {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(phone)
        if (regionId != null) {
            parcel.writeInt(1)
            parcel.writeInt(regionId)
        } else {
            parcel.writeInt(0)
        }
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else {
            parcel.writeInt(0)
        }
        if (storeId != null) {
            parcel.writeInt(1)
            parcel.writeInt(storeId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(streetName)
        parcel.writeString(updatedAt)
        parcel.writeString(verify)
    }

    /**
     * Zero declares that the parcel holds no file descriptors, since every field is a number,
     * string or string list.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this creator by the name CREATOR to rebuild instances, and it delegates to
     * the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Prescription> {
        override fun createFromParcel(parcel: Parcel): Prescription {
            return Prescription(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Prescription?> {
            return arrayOfNulls(size)
        }
    }

}
