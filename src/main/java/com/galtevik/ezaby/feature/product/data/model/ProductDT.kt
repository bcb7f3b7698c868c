/*
 * Gson model of a product, with its name and description as DataLang and nested offers, stock
 * integrations, units, flag and brand. Several Kotlin names differ from their JSON keys: favourite
 * reads favorit, stockIntegration reads integrations and flagDT reads flag. Every list and most
 * fields are nullable, so callers must handle absent data.
 */
package com.galtevik.ezaby.feature.product.data.model

import com.galtevik.ezaby.feature.app.brand.data.model.BrandDT
import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.google.gson.annotations.SerializedName

data class ProductDT(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: DataLang,
    @SerializedName("images") val images: List<ImageDT>?,
    @SerializedName("maxQuantity") val maxQuantity: Double?,
    @SerializedName("favorit") val favourite: FavouriteDT?,
    @SerializedName("offers") val offers: List<OfferDT>?,
    @SerializedName("integrations") val stockIntegration: List<StockDT>?,
    @SerializedName("units") val units: List<ProductUnitDT>?,
    @SerializedName("loyaltyPoint") val loyaltyPoint: Double?,
    @SerializedName("flag") val flagDT: FlagDT? = null,
    @SerializedName("description") val description: DataLang? = null,
    @SerializedName("brand") val brand: BrandDT? = null,
)
