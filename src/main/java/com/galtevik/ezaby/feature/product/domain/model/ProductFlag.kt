/*
 * Pairs a color string with a message string for a product flag.
 */
package com.galtevik.ezaby.feature.product.domain.model

data class ProductFlag(
    val color: String,
    val message: String
)
