/*
 * Holds the UI state for a sheet of products related to an offer: loading and error status, the
 * loaded and searched lists, the offer itself, and flags for showing the sheet and a stock error.
 */
package com.galtevik.ezaby.feature.product.productdetails.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.product.domain.model.Offer
import com.galtevik.ezaby.feature.product.domain.model.Product

data class RelatedOfferProductsState(
    val isLoading: Boolean = false,
    val data: List<Product>? = null,
    val search: List<Product>? = null,
    val apiError: APIError? = null,
    val requiredQuantity: Double? = null,
    val cId: Int? = null,
    val showRelatedProductsOfOfferSheet: Boolean = false,
    val offer: Offer? = null,
    val showStockError: Boolean = false
)
