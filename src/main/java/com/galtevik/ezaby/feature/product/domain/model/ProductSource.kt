/*
 * Names the source of a product list: a required ProductSourceType plus an optional id and title,
 * both null by default.
 */
package com.galtevik.ezaby.feature.product.domain.model

data class ProductSource(
    val id: Int? = null,
    val title: String? = null,
    val type: ProductSourceType
)
