/*
 * Builds the domain ProductUnit from a unit. It picks the name for lang through DataLang.value and
 * scales the given base price and stock through getPriceValue and getStockValue.
 */
package com.galtevik.ezaby.feature.product.data.model

import com.galtevik.ezaby.feature.product.domain.model.ProductUnit

fun ProductUnitDT.convertUnit(price: Double, stock: Double, lang: String): ProductUnit {
    return ProductUnit(
            id = this.id,
            name = this.name?.value(lang),
            step = this.step,
            price = this.getPriceValue(price),
            stock = this.getStockValue(stock),
            default = this.isDefault
    )
}
