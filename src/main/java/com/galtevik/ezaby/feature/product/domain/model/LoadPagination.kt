/*
 * Pairs an Int id with the count of items already loaded, for pagination.
 */
package com.galtevik.ezaby.feature.product.domain.model

data class LoadPagination(
    val id: Int,
    val currentCount: Int
)
