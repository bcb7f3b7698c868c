/*
 * City is a city with an optional list of areas that can be shown as a dropdown choice and passed
 * through a Parcel. It writes the id, the name, a presence flag, and then, if the list exists, its
 * size followed by each Area through Area's own writeToParcel. Creator reverses this, rebuilding
 * the list with Area.CREATOR.
 */
package com.galtevik.ezaby.feature.user.address.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.galtevik.ezaby.core.compose.ui.dropdown.DropElement

data class City(
    val id: Int,
    val name: String?,
    val areaList: List<Area>?,
) : DropElement, Parcelable {
    override val key: Int
        get() = id
    override val title: String
        get() = name.orEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // A null list writes only the 0 flag. An empty list writes 1 and then a size of 0, so on
        // reading it comes back as an empty list rather than null.
        if (areaList == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(areaList.size)
            areaList.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            return City(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else arrayListOf<Area>().apply {
                    // The count written before the elements sets how many Areas are read; a count
                    // of 2 reads two id and name pairs.
                    repeat(parcel.readInt()) {
                        add(Area.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds the creator through this static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<City> = Creator()
    }
}
