/*
 * Holds one named step of an order with its status and parcels it field by field. The private
 * constructor reads the fields in the exact order writeToParcel writes them.
 */
package com.galtevik.ezaby.feature.user.order.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class OrderStep(
    val id: Int,
    val name: String,
    val status: StepStatue,
    var details: String? = null,
    val showTrackBtn: Boolean = false
) : Parcelable {

    /**
     * status has no presence flag, so it is always written and read inline through StepStatue's
     * own creator.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcelableCreator<StepStatue>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        status.writeToParcel(parcel, flags)
        parcel.writeString(details)
        // The flag is stored as an int. On reading, any nonzero value counts as true.
        parcel.writeInt(if (showTrackBtn) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<OrderStep> {
        override fun createFromParcel(parcel: Parcel): OrderStep = OrderStep(parcel)
        override fun newArray(size: Int): Array<OrderStep?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderStep> = OrderStep.Creator()
    }
}
