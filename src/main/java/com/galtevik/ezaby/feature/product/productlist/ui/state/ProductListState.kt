/*
 * Holds the product list screen's state immutably; its defaults describe an empty, idle screen,
 * and updates are made through copy.
 */
package com.galtevik.ezaby.feature.product.productlist.ui.state

import com.galtevik.ezaby.core.network.APIError
import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.model.ProductSource
import java.util.ArrayList

/**
 * The productList default builds a new java.util.ArrayList for each instance, exposed only as a
 * read-only List.
 */
data class ProductListState(
    val title: String = "",
    val isViewList: Boolean = false,
    val productList: List<Product> = ArrayList(),
    val isRefreshing: Boolean = false,
    val isLoading: Boolean = false,
    val loadMore: Boolean = false,
    val requiredAuth: Boolean = false,
    val apiError: APIError? = null,
    val previewProduct: Product? = null,
    val itemsCount: Int = 0,
    val dataSource: ProductSource? = null
)
