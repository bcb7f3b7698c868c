/*
 * Gson model of the filter options. The JSON keys brands and subCategories fill brand and
 * category, and any key missing from the JSON leaves its field null.
 */
package com.galtevik.ezaby.feature.product.data.model

import com.galtevik.ezaby.feature.app.brand.data.model.BrandDT
import com.galtevik.ezaby.feature.app.category.data.model.CategoryDT
import com.google.gson.annotations.SerializedName

data class FilterAttrDT(
        @SerializedName("priceRange") val priceRange: PriceRangeDT?,
        @SerializedName("brands") val brand: List<BrandDT>?,
        @SerializedName("subCategories") val category: List<CategoryDT>?
)
