/*
 * Area is an id and name pair that serves as a dropdown choice through DropElement. It can be
 * passed through a Parcel by writing the id then the name, and Creator reads them back in that
 * order.
 */
package com.galtevik.ezaby.feature.user.address.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.galtevik.ezaby.core.compose.ui.dropdown.DropElement

data class Area(
    val id: Int,
    val name: String?,
) : DropElement, Parcelable {
    override val key: Int
        get() = id
    /**
     * A null name becomes an empty title, so the dropdown never receives null.
     */
    override val title: String
        get() = name.orEmpty()

    /**
     * Creator.createFromParcel reads these two fields back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Area> {
        override fun createFromParcel(parcel: Parcel): Area {
            return Area(
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Area?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Area> = Creator()
    }
}
