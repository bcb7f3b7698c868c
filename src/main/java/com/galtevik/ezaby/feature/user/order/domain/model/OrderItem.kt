/*
 * Carries one ordered product line and flattens it into an Android Parcel so it can pass between
 * components. writeToParcel writes the fields in a fixed sequence, and the private Parcel
 * constructor reads them back in that same sequence. CREATOR, backed by the nested Creator, is
 * what the framework calls to rebuild an instance.
 */
package com.galtevik.ezaby.feature.user.order.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.galtevik.ezaby.feature.product.domain.model.Image
import kotlinx.parcelize.parcelableCreator

data class OrderItem(
    val id: Int,
    val name: String,
    val image: List<Image>?,
    val price: Double,
    val oldPrice: Double?,
    val quantity: Double?,
    val rate: Float = 0f,
    val offer: String? = null
) : Parcelable {

    /**
     * Reads must match writeToParcel field for field. name uses !!, so a null string in that slot
     * throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        // Presence flag, then item count, then each image inline
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<Image>().createFromParcel(parcel) },
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readFloat(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // A null list writes only a 0. A list of two images writes 1, then 2, then both images'
        // own fields back to back.
        if (image == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(image.size)
            for (item in image) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeDouble(price)
        // Each nullable Double is a 0/1 flag, followed by the value only when the flag is 1.
        if (oldPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(oldPrice)
        }
        if (quantity == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(quantity)
        }
        parcel.writeFloat(rate)
        parcel.writeString(offer)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<OrderItem> {
        override fun createFromParcel(parcel: Parcel): OrderItem = OrderItem(parcel)
        override fun newArray(size: Int): Array<OrderItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderItem> = OrderItem.Creator()
    }
}
