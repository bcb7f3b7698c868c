/*
 * Describes a stock entry: id, name, delivery time with its unit type, and nullable product units.
 */
package com.galtevik.ezaby.feature.product.domain.model

import com.galtevik.ezaby.feature.product.data.model.DeliveryTimeEffect

data class Stock(
    val id: Int,
    val name: String?,
    val deliveryTime: Double?,
    val deliveryTimeUnit: DeliveryTimeEffect?,
    val units: List<ProductUnit>?,
)
