/*
 * Holds one order's fields as mutable properties, each tagged with a key string through the
 * annotation b, and moves the whole record through an Android Parcel. writeToParcel writes the
 * properties in declaration order, with booleans as 1 or 0, then the item count followed by each
 * OrderItem. The Parcel constructor reads them back in exactly that order, and CREATOR hands that
 * constructor to the platform. Write and read share no state beyond the Parcel's current position.
 * Adding, removing or reordering a property therefore means editing both sequences in step, or
 * every later value is read from the wrong slot.
 */
package com.galtevik.common.model

import android.os.Parcel
import android.os.Parcelable
import e.h.c.d0.b

/**
 * Every property has a default, so Kotlin also emits a no-argument constructor giving zeros,
 * false, empty strings and an empty item list. As a data class, its equals, hashCode, copy and
 * componentN functions cover all sixty-six properties, including the item list, which copy passes
 * on by reference.
 */
data class Order(
    @b("address") var address: String = "",
    @b("address_id") var addressId: Int = 0,
    @b("appartment_number") var appartmentNumber: String = "",
    @b("area_id") var areaId: Int = 0,
    @b("building_number") var buildingNumber: String = "",
    @b("call_channel") var callChannel: Int = 0,
    @b("can_repeate") var canRepeate: Boolean = false,
    @b("can_return") var canReturn: Boolean = false,
    @b("cancel_reason_comment") var cancelReasonComment: String? = "",
    @b("cancel_reason_id") var cancelReasonId: Int = 0,
    @b("city_id") var cityId: Int = 0,
    @b("collector_total") var collectorTotal: Double = 0.0,
    @b("country_id") var countryId: Int = 0,
    @b("coupon") var coupon: Double = 0.0,
    @b("created_at") var createdAt: String = "",
    @b("credit") var credit: Double = 0.0,
    @b("customer_comment") var customerComment: String = "",
    @b("customer_id") var customerId: Int = 0,
    @b("customer_service_comment") var customerServiceComment: String = "",
    @b("delivery_agent_comment") var deliveryAgentComment: String = "",
    @b("delivery_date") var deliveryDate: String = "",
    @b("delivery_time_id") var deliveryTimeId: Int = 0,
    @b("discount") var discount: Double = 0.0,
    @b("driver_id") var driverId: Int = 0,
    @b("floor") var floor: String = "",
    @b("id") var id: Int = 0,
    @b("landmark") var landmark: String = "",
    @b("latitude") var latitude: Double = 0.0,
    @b("longitude") var longitude: Double = 0.0,
    @b("name") var name: String = "",
    @b("old_total") var oldTotal: Double = 0.0,
    @b("order_mail") var orderMail: String = "",
    @b("order_name") var orderName: String = "",
    @b("order_phone") var orderPhone: String = "",
    @b("order_status_id") var orderStatusId: Int = 0,
    @b("order_status_name") var orderStatusName: String = "",
    @b("payment_method") var paymentMethod: String = "",
    @b("payment_status") var paymentStatus: Int = 0,
    @b("payment_type") var paymentType: Int = 0,
    @b("pickup") var pickup: Int = 0,
    @b("prescription") var prescription: Int = 0,
    @b("print_status") var printStatus: Int = 0,
    @b("promo") var promo: String = "",
    @b("promo_amount") var promoAmount: Double = 0.0,
    @b("receipt_nun") var receiptNun: String = "",
    @b("refund") var refund: Boolean = false,
    @b("region_id") var regionId: Int = 0,
    @b("required_calling") var requiredCalling: Int = 0,
    @b("saved") var saved: Double = 0.0,
    @b("service_fees") var serviceFees: Double = 0.0,
    @b("shipping_fee") var shippingFee: Double = 0.0,
    @b("shopper_id") var shopperId: Int = 0,
    @b("shopper_total") var shopperTotal: Double = 0.0,
    @b("store_id") var storeId: Int = 0,
    @b("store_name") var storeName: String = "",
    @b("store_type") var storeType: Int = 0,
    @b("street") var street: String = "",
    @b("sub_total") var subTotal: Double = 0.0,
    @b("telephone") var telephone: String = "",
    @b("telephone2") var telephone2: String = "",
    @b("total") var total: Double = 0.0,
    @b("transfer_order_comment") var transferOrderComment: String = "",
    @b("updated_at") var updatedAt: String = "",
    @b("user_id") var userId: Int = 0,
    @b("user_maker_id") var userMakerId: Int = 0,
    @b("orderitem") var orderitem: List<OrderItem> = mutableListOf()
)  : Parcelable {
    // Rebuilds an Order by reading values positionally, in the order writeToParcel wrote them.
    // Booleans come back as readInt() != 0, so a written 1 gives true. cancelReasonComment, the
    // only nullable property, is the only string read without !!. Each other readString is
    // asserted non-null with !!, which holds because those properties are non-null Strings when
    // written.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        mutableListOf<OrderItem>().apply {
            // The count written before the items sets how many OrderItems to read. A count of 0,
            // from an empty list, reads nothing and leaves an empty mutable list.
            repeat(parcel.readInt()) {
                // Each item reads its own fields from the same Parcel, so it must consume exactly
                // what OrderItem.writeToParcel wrote, or every later item is misread.
                add(OrderItem.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    // Writes the properties in constructor order so the Parcel constructor can read them back
    // positionally. The flags argument is not used here, and each item is written with 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeInt(addressId)
        parcel.writeString(appartmentNumber)
        parcel.writeInt(areaId)
        parcel.writeString(buildingNumber)
        parcel.writeInt(callChannel)
        // Booleans go out as ints, 1 for true and 0 for false, to match the != 0 checks on read.
        parcel.writeInt(if (canRepeate) 1 else 0)
        parcel.writeInt(if (canReturn) 1 else 0)
        // This is the only value written here that may be null. writeString accepts null, and the
        // matching read keeps it nullable.
        parcel.writeString(cancelReasonComment)
        parcel.writeInt(cancelReasonId)
        parcel.writeInt(cityId)
        parcel.writeDouble(collectorTotal)
        parcel.writeInt(countryId)
        parcel.writeDouble(coupon)
        parcel.writeString(createdAt)
        parcel.writeDouble(credit)
        parcel.writeString(customerComment)
        parcel.writeInt(customerId)
        parcel.writeString(customerServiceComment)
        parcel.writeString(deliveryAgentComment)
        parcel.writeString(deliveryDate)
        parcel.writeInt(deliveryTimeId)
        parcel.writeDouble(discount)
        parcel.writeInt(driverId)
        parcel.writeString(floor)
        parcel.writeInt(id)
        parcel.writeString(landmark)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(name)
        parcel.writeDouble(oldTotal)
        parcel.writeString(orderMail)
        parcel.writeString(orderName)
        parcel.writeString(orderPhone)
        parcel.writeInt(orderStatusId)
        parcel.writeString(orderStatusName)
        parcel.writeString(paymentMethod)
        parcel.writeInt(paymentStatus)
        parcel.writeInt(paymentType)
        parcel.writeInt(pickup)
        parcel.writeInt(prescription)
        parcel.writeInt(printStatus)
        parcel.writeString(promo)
        parcel.writeDouble(promoAmount)
        parcel.writeString(receiptNun)
        parcel.writeInt(if (refund) 1 else 0)
        parcel.writeInt(regionId)
        parcel.writeInt(requiredCalling)
        parcel.writeDouble(saved)
        parcel.writeDouble(serviceFees)
        parcel.writeDouble(shippingFee)
        parcel.writeInt(shopperId)
        parcel.writeDouble(shopperTotal)
        parcel.writeInt(storeId)
        parcel.writeString(storeName)
        parcel.writeInt(storeType)
        parcel.writeString(street)
        parcel.writeDouble(subTotal)
        parcel.writeString(telephone)
        parcel.writeString(telephone2)
        parcel.writeDouble(total)
        parcel.writeString(transferOrderComment)
        parcel.writeString(updatedAt)
        parcel.writeInt(userId)
        parcel.writeInt(userMakerId)
        // The size goes first so the reader knows how many items follow. For example, two items
        // write 2, then item one's fields, then item two's.
        parcel.writeInt(orderitem.size)
        orderitem.forEach { it.writeToParcel(parcel,0) }
    }

    // Returning 0 declares no special contents, such as file descriptors, in the flattened form.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so it becomes the static CREATOR field that Parcelable requires the platform
    // to find. createFromParcel simply delegates to the Parcel constructor.
    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(parcel)
        }

        /**
         * Allocates a typed array of the requested size with every slot null, for the platform to
         * fill.
         */
        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }
}
