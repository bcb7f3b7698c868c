/*
 * Holds one delivery time slot for a store and lets Android pass it between components as a
 * Parcelable. Its nullable numbers default to zero. writeToParcel and the Parcel constructor must
 * read and write fields in the same order. Each nullable number goes out as a 1 or 0 presence
 * flag, followed by the value only when present. CREATOR rebuilds an instance by calling that
 * constructor.
 */
package com.galtevik.common.model

import android.os.Parcel
import android.os.Parcelable

data class DeliveryTime(
    val capacity: Int? = 0,
    val close_time: String?,
    val created_at: String?,
    val fees: Double? = 0.0,
    val from: String?,
    val id: Int? = 0,
    val store_id: Int? = 0,
    val to: String?,
    val updated_at: String?,
    var fromToTime: String = "",
    var store_name: String = ""
) : Parcelable {

    // Nullable numbers are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Writes fields in the constructor's order, so adding or moving a field here without the same
     * change there shifts every later read. For example, capacity = 5 writes 1 then 5, while a
     * null capacity writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (capacity != null) {
            parcel.writeInt(1)
            parcel.writeInt(capacity)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(close_time)
        parcel.writeString(created_at)
        if (fees != null) {
            parcel.writeInt(1)
            parcel.writeDouble(fees)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(from)
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        if (store_id != null) {
            parcel.writeInt(1)
            parcel.writeInt(store_id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(to)
        parcel.writeString(updated_at)
        // These two are non-null, so they are written without a flag, and the constructor asserts
        // them with !!.
        parcel.writeString(fromToTime)
        parcel.writeString(store_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryTime> {
        override fun createFromParcel(parcel: Parcel): DeliveryTime {
            return DeliveryTime(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryTime?> {
            return arrayOfNulls(size)
        }
    }
}
