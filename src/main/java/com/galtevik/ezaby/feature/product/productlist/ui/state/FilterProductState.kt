/*
 * Holds filter panel state as an immutable data class, so changes are made through copy and
 * compared by value; every field has a default, so FilterProductState() describes an idle, empty
 * filter.
 */
package com.galtevik.ezaby.feature.product.productlist.ui.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.app.brand.domain.model.Brand
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.product.domain.model.FilterAttr
import com.galtevik.ezaby.feature.product.domain.model.PriceRange

data class FilterProductState(
    val isLoading: Boolean = false,
    val attr: FilterAttr? = null,
    val showFilterView: Boolean = false,
    val apiError: APIError? = null,
    val filterPriceRange: PriceRange? = null,
    val selectedBrands: List<Brand>? = null,
    val selectedCategory: List<Category>? = null,
    val hasOffer: Boolean? = null
)
