/*
 * Pairs a SortType with an Int held in name.
 */
package com.galtevik.ezaby.feature.product.domain.model

data class Sort(
    val type: SortType,
    val name: Int
)
