/*
 * Describes one product unit; every field except id is nullable.
 */
package com.galtevik.ezaby.feature.product.domain.model

data class ProductUnit(
    val id: Int,
    val name: String?,
    val step: Double?,
    val price: Double?,
    val stock: Double?,
    val default: Boolean?
)
