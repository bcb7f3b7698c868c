/*
 * Domain view of the current order that derives progress, the latest finished step and the time
 * left from its steps and delivery window. It can be passed in Android Parcels, and the parcel
 * constructor must read fields in the same order that writeToParcel writes them, with the step
 * count ahead of the steps.
 */
package com.galtevik.ezaby.feature.user.order.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.galtevik.ezaby.core.utils.extention.toDateWithAm

import java.util.Date

data class HomeOrder(
    val id: Int,
    val createdAt: Date?,
    val deliverDay: String?,
    val from: String?,
    val to: String?,
    val steps: List<OrderStep>
) : Parcelable {
    /**
     * Share of steps marked COMPLETE: 2 of 4 gives 0.5, and an empty list divides 0 by 0f, giving
     * NaN.
     */
    val progress: Float
        get() = (steps.filter { it.status == StepStatue.COMPLETE }.size / steps.size.toFloat())

    /**
     * Name of the last COMPLETE step in list order, or empty when no step is complete.
     */
    val stepName: String
        get() = steps.findLast { it.status == StepStatue.COMPLETE }?.name ?: ""

    /**
     * Parses deliverDay and to as one date. A past time gives two spaces. A time 2h 5m ahead gives
     * 7,500,000 ms, so diffHrs is 2 and diffMin is 125 % 60 = 5, producing " - 2:5" without zero
     * padding. Under an hour, the result reads " - 45 mins".
     */
    val remindTime: String?
        get() = "$deliverDay $to".toDateWithAm()?.let {
            if (it.before(Date())) {
                "  "
            } else {
                Date().let { now ->
                    val diff = it.time - now.time
                    val diffHrs = diff / (60 * 60 * 1000)
                    val diffMin = (diff / (60 * 1000)) % 60
                    if (diffHrs > 0)
                        " - $diffHrs:$diffMin"
                    else
                        " - $diffMin mins"
                }
            }
        }

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { size ->
            arrayListOf<OrderStep>().apply {
                repeat(size) {
                    add(OrderStep.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeSerializable(createdAt)
        parcel.writeString(deliverDay)
        parcel.writeString(from)
        parcel.writeString(to)
        parcel.writeInt(steps.size)
        for (element in steps) {
            element.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HomeOrder> {
        override fun createFromParcel(parcel: Parcel): HomeOrder = HomeOrder(parcel)

        override fun newArray(size: Int): Array<HomeOrder?> = arrayOfNulls(size)
    }
}
