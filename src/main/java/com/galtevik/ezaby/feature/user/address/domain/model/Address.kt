/*
 * Address is a delivery address record with an optional coordinate, city, area and branch, and it
 * can be written to and rebuilt from an Android Parcel. writeToParcel and Creator.createFromParcel
 * must handle the fields in the same order. Each nullable nested object is preceded by an int
 * flag, 0 for null and 1 for present. When present, the nested object's own parcel routine writes
 * or reads the rest.
 */
package com.galtevik.ezaby.feature.user.address.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.galtevik.ezaby.feature.app.branch.domain.model.Branch
import com.galtevik.ezaby.feature.app.branch.domain.model.Coordinate
import kotlinx.parcelize.parcelableCreator

data class Address(
    val id: Int,
    val title: String?,
    val details: String?,
    val landmark: String?,
    val floor: String?,
    val apartment: String?,
    val street: String?,
    val building: String?,
    val coordinate: Coordinate?,
    val phone: String,
    val extraPhone: String?,
    val city: City?,
    val area: Area?,
    val isDefault: Boolean,
    val branch: Branch?,
) : Parcelable {

    /**
     * Joins the parts into one line; for apartment 5, floor 2, building 10, street Main, area
     * North and city Cairo it gives "5-2-10 ,Main,North,Cairo  ". A null part appears as the text
     * null.
     */
    fun getAddress(): String {
        return "$apartment-$floor" +
                "-$building" +
                " ," +
                "$street," +
                "${area?.name}," +
                "${city?.name}  "
    }

    /**
     * Any change to the order or types written here must be mirrored in Creator.createFromParcel,
     * or every later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(details)
        parcel.writeString(landmark)
        parcel.writeString(floor)
        parcel.writeString(apartment)
        parcel.writeString(street)
        parcel.writeString(building)
        // The 0 or 1 marker tells the reader whether to skip the nested object or decode it with
        // its creator.
        if (coordinate == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            coordinate.writeToParcel(parcel, flags)
        }
        // phone is non-null here, and the reader asserts that with !!.
        parcel.writeString(phone)
        parcel.writeString(extraPhone)
        if (city == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            city.writeToParcel(parcel, flags)
        }
        if (area == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            area.writeToParcel(parcel, flags)
        }
        // The Boolean is stored as an int, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isDefault) 1 else 0)
        if (branch == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            branch.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the values in exactly the sequence writeToParcel wrote them, using the flag before
     * each optional object to choose null or decode it.
     */
    class Creator : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Coordinate>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else City.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Area.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<Branch>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = Creator()
    }
}
