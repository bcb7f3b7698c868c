/*
 * Groups the options a product filter can offer: a price range, brands and categories, each null
 * when absent.
 */
package com.galtevik.ezaby.feature.product.domain.model

import com.galtevik.ezaby.feature.app.brand.domain.model.Brand
import com.galtevik.ezaby.feature.app.category.domain.model.Category

data class FilterAttr(
    val priceRange: PriceRange?,
    val brand: List<Brand>?,
    val category: List<Category>?
)
