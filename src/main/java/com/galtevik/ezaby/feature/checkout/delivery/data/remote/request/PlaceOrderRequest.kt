/*
 * Carries an order's checkout choices: pickup or delivery, slot, payment, fees, promo, insurance
 * and prescription data. It is sent either as an object whose Gson keys come from the
 * SerializedName annotations or, through toRequestBodyMap, as text parts keyed by the same names.
 * Unset optional fields default to null, and the order type follows whether an insurance profile
 * is set.
 */
package com.galtevik.ezaby.feature.checkout.delivery.data.remote.request

import com.google.gson.annotations.SerializedName
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * orderType defaults to 0 without an insurance profile and 1 with one, so passing insuranceProfile
 * = 7 gives orderType 1 unless the caller sets orderType explicitly.
 */
data class PlaceOrderRequest(
    @SerializedName("pickup") val isPickup: Boolean,
    @SerializedName("deliveryDate") val deliveryDate: String,
    @SerializedName("deliveryTimeId") val deliveryTimeId: Int,
    @SerializedName("paymentType") val paymentType: Int,
    @SerializedName("shippingFee") val deliveryFees: Double? = null,
    @SerializedName("addressId") val addressId: Int? = null,
    @SerializedName("customerComment") val comment: String? = null,
    @SerializedName("requiredCalling") val requiredCall: Boolean? = false,
    @SerializedName("promoCode") val promoCode: String? = null,
    @SerializedName("promoCodeDiscount") val promoCodeDiscount: Double? = null,
    @SerializedName("insurance_profile_id") val insuranceProfile: Int? = null,
    @SerializedName("prescription_files") val prescription: List<String>? = null,
    @SerializedName("approval_image") val approval: List<String>? = null,
    @SerializedName("order_type") val orderType: Int = if (insuranceProfile == null) 0 else 1
) {
    /**
     * Each value is built with toRequestBody and no media type. Here order_type comes from
     * insuranceProfile alone, not from the orderType property. A null requiredCall goes through
     * toString and is sent as the text "null" rather than becoming a null entry.
     */
    fun toRequestBodyMap(): HashMap<String, RequestBody?> {
        // comment, shippingFee, addressId, insurance_profile_id, the promo fields and the two lists
        // become null entries when unset. Each list is sent as one comma-joined part, so ["a", "b"]
        // becomes "a,b".
        return hashMapOf(
            "pickup" to this.isPickup.toString().toRequestBody(),
            "deliveryDate" to this.deliveryDate.toRequestBody(),
            "deliveryTimeId" to this.deliveryTimeId.toString().toRequestBody(),
            "paymentType" to this.paymentType.toString().toRequestBody(),
            "addressId" to this.addressId?.toString()?.toRequestBody(),
            "customerComment" to this.comment?.toRequestBody(),
            "requiredCalling" to this.requiredCall.toString().toRequestBody(),
            "insurance_profile_id" to this.insuranceProfile?.toString()?.toRequestBody(),
            "promoCode" to this.promoCode?.toRequestBody(),
            "promoCodeDiscount" to this.promoCodeDiscount?.toString()?.toRequestBody(),
            "shippingFee" to this.deliveryFees?.toString()?.toRequestBody(),
            "order_type" to (if (insuranceProfile != null) 1 else 0).toString().toRequestBody(),
            "approval_image[]" to approval?.joinToString(",")?.toRequestBody(),
            "prescription_files[]" to prescription?.joinToString(",")?.toRequestBody(),
        )
    }
}
