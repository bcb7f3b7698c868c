/*
 * Describes one cart line, which Gson maps from JSON keys of the same names and Realm stores as an
 * object.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.model

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class CartItemDT : RealmObject {
    /**
     * Applies to id below, so Realm identifies each stored cart item by that id and requires it to
     * be unique.
     */
    @PrimaryKey

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("productId")
    var productId: Int = 0
    @SerializedName("storeId")
    var storeId: Int = 0
    @SerializedName("offerId")
    var offerId: Int? = null
    @SerializedName("price")
    var price: Double? = null
    @SerializedName("mainPrice")
    var mainPrice: Double? = null
    @SerializedName("quantity")
    var quantity: Double? = null
    @SerializedName("relatedId")
    var relatedId: Int? = null
    @SerializedName("stockLevelId")
    var stockLevelId: Int? = null
    @SerializedName("unitId")
    var unitId: Int? = null

}
