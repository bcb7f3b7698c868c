/*
 * Gson model of a product's selling unit, whose quantity, together with the priceEffect and
 * stockEffect codes, rescales a base price or stock for this unit.
 */
package com.galtevik.ezaby.feature.product.data.model

import com.galtevik.ezaby.feature.app.setting.data.model.DataLang
import com.google.gson.annotations.SerializedName

data class ProductUnitDT(
    @SerializedName("id") val id: Int,
    @SerializedName("isDefault") val isDefault: Boolean,
    @SerializedName("name") val name: DataLang? = null,
    @SerializedName("quantity") val quantity: Double? = null,
    @SerializedName("step") val step: Double? = null,
    @SerializedName("priceEffect") val priceEffect: Int? = null,
    @SerializedName("stockEffect") val stockEffect: Int? = null,
) {
    fun getPriceValue(price: Double): Double {
        // Effect 1 multiplies by quantity and effect 2 divides by it, so price 10 with quantity 12
        // gives 120 or about 0.83; any other or null code returns the price unchanged.
        return when (priceEffect) {
            1 -> price * (quantity ?: 0.0)
            2 -> price / (quantity ?: 0.0)
            else -> price
        }
    }

    fun getStockValue(stock: Double): Double {
        // Follows the same rule as getPriceValue, but stockEffect picks the case.
        return when (stockEffect) {
            1 -> stock * (quantity ?: 0.0)
            2 -> stock / (quantity ?: 0.0)
            else -> stock
        }
    }
}
