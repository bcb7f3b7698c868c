/*
 * Gson-mapped cart entry pairing a product with its cart selection (item id, quantity, store,
 * unit, chosen offer) and product display data such as name, image and loyalty points.
 * relatedProducts nests entries of this same shape, so a product can carry its related products.
 */
package com.galtevik.ezaby.feature.checkout.cart.data.model

import com.galtevik.ezaby.feature.product.data.model.OfferDT
import com.galtevik.ezaby.feature.product.data.model.ProductUnitDT
import com.galtevik.ezaby.feature.product.data.model.StockDT
import com.google.gson.annotations.SerializedName

/**
 * SerializedName pins every JSON key, so properties can be renamed safely; only stockIntegration
 * and offers differ from their keys, integrations and offer.
 */
data class ProductCartDT(
    @SerializedName("cartItemId") val cartItemId: Int,
    @SerializedName("cartQuantity") val cartQuantity: Double,
    @SerializedName("cartStoreId") val cartStoreId: Int,
    @SerializedName("cartUnitId") val cartUnitId: Int,
    @SerializedName("image") val image: String,
    @SerializedName("loyaltyPoint") val loyaltyPoint: Double?,
    @SerializedName("name") val name: String?,
    @SerializedName("productId") val productId: Int,
    @SerializedName("selectedOfferId") val selectedOfferId : Int?,
    @SerializedName("stockLevelId") val stockLevelId: Int = 0,
    @SerializedName("unit") val unit: ProductUnitDT?,
    @SerializedName("relatedProducts") val relatedProducts: List<ProductCartDT>? = null,
    @SerializedName("integrations") val stockIntegration: List<StockDT>?,
    @SerializedName("offer") val offers: List<OfferDT>?
)
