/*
 * Float price bounds, the same type as minPrice and maxPrice in FilterProduct.
 */
package com.galtevik.ezaby.feature.product.domain.model

data class PriceRange(
    val min: Float,
    val max: Float
)
