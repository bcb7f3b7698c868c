/*
 * Pairs how an order is paid with whether it has been paid and maps each to a drawable or string
 * resource id for display. Both enums are parcelled by constant name.
 */
package com.galtevik.ezaby.feature.user.order.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.galtevik.ezaby.R

data class Payment(
    val type: PaymentType,
    val status: PaymentStatus
) : Parcelable {

    /**
     * Both card types share one icon. The when has no else branch, so a new PaymentType constant
     * fails to compile here until it is mapped.
     */
    fun getMethodIcon(): Int {
        return when (type) {
            PaymentType.VISA_ONLINE -> {
                R.drawable.ic_payment_visa
            }

            PaymentType.VISA_ON_DELIVERY -> {
                R.drawable.ic_payment_visa
            }

            PaymentType.CASH_ON_DELIVERY -> {
                R.drawable.ic_payment_cash
            }
        }
    }

    /**
     * Unlike the icon, each payment type gets its own title string.
     */
    fun methodTitle(): Int {
        return when (type) {
            PaymentType.VISA_ONLINE -> {
                R.string.order_details_screen_visa_online
            }

            PaymentType.VISA_ON_DELIVERY -> {
                R.string.order_details_screen_visa_ondelivery
            }

            PaymentType.CASH_ON_DELIVERY -> {
                R.string.order_details_screen_cash_on_delivery
            }
        }
    }

    /**
     * Returns one string resource id per PaymentStatus constant.
     */
    fun getPaymentStatusTitle(): Int {
        return when (status) {
            PaymentStatus.PENDING -> {
                R.string.order_details_screen_pending
            }

            PaymentStatus.PAID -> {
                R.string.order_details_screen_paid
            }

            PaymentStatus.CANCELED -> {
                R.string.order_details_screen_canceled
            }
        }
    }

    /**
     * Reads type, then status, by constant name. valueOf throws IllegalArgumentException on a name
     * it does not know, and !! throws on a null string.
     */
    private constructor(parcel: Parcel) : this(
        PaymentType.valueOf(parcel.readString()!!),
        PaymentStatus.valueOf(parcel.readString()!!)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(status.name)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment = Payment(parcel)
        override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = Payment.Creator()
    }
}
