/*
 * Defines the closed set of actions the product list screen can send, as a sealed hierarchy, so a
 * when over ProductListUiEvent can cover every case without an else branch.
 */
package com.galtevik.ezaby.feature.product.productlist.ui.event

import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.product.domain.model.ProductSource
import com.galtevik.ezaby.feature.product.productlist.ui.state.FilterProductState
import com.galtevik.ezaby.feature.product.productlist.ui.state.SortProductState

sealed class ProductListUiEvent {
    data class ChangeViewOrigination(val isList: Boolean) : ProductListUiEvent()
    /**
     * Events with no payload are singleton objects, so every use refers to the same instance,
     * while data-carrying events compare by value.
     */
    object ClearRequiredAuth : ProductListUiEvent()
    object RefreshView : ProductListUiEvent()
    data class FetchProducts(val source: ProductSource) : ProductListUiEvent()
    object LoadMore : ProductListUiEvent()
    data class UpdateTitle(val title: String) : ProductListUiEvent()
    data class FilterByCategory(val category: Category) : ProductListUiEvent()
    data class FilterStateChange(val state: FilterProductState) : ProductListUiEvent()
    data class SortStateChange(val state: SortProductState) : ProductListUiEvent()
}
