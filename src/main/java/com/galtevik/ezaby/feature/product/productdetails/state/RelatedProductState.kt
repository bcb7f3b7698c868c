/*
 * Immutable state for related products: a loading flag, the loaded list and any API error, each
 * defaulting to empty or idle.
 */
package com.galtevik.ezaby.feature.product.productdetails.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.product.domain.model.Product

data class RelatedProductState(
    val isLoading: Boolean = false,
    val data: List<Product>? = null,
    val apiError: APIError? = null
)
