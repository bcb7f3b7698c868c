/*
 * Holds the money totals of an order, all nullable, and parcels them as six flag-and-value pairs
 * in declaration order. The private constructor reads them back in that same order.
 */
package com.galtevik.ezaby.feature.user.order.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Five fields default to 0.0, but deliveryFees defaults to null. So OrderSummary() writes flag 0
 * for deliveryFees and flag 1 with 0.0 for each of the rest.
 */
data class OrderSummary(
    val subtotal: Double? = 0.0,
    val deliveryFees: Double? = null,
    val saving: Double? = 0.0,
    val promoCodeDiscount: Double? = 0.0,
    val pointsDiscount: Double? = 0.0,
    val total: Double? = 0.0
) : Parcelable {
    /**
     * Each argument reads a flag, then reads a Double only if the flag is nonzero. The argument
     * order must match the field order used in writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
    ) {
    }

    /**
     * For OrderSummary(subtotal = 50.0, total = null), the parcel begins 1, 50.0, then 0 for
     * deliveryFees, then 1, 0.0 three times, and ends with a lone 0 for total.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (subtotal == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(subtotal)
        }
        if (deliveryFees == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(deliveryFees)
        }
        if (saving == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(saving)
        }
        if (promoCodeDiscount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(promoCodeDiscount)
        }
        if (pointsDiscount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(pointsDiscount)
        }
        if (total == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(total)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<OrderSummary> {
        override fun createFromParcel(parcel: Parcel): OrderSummary = OrderSummary(parcel)
        override fun newArray(size: Int): Array<OrderSummary?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderSummary> = OrderSummary.Creator()
    }
}
