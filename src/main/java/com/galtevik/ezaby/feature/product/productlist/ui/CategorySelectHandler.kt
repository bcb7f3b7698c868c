/*
 * Forwards a chosen category to the view model as a FilterByCategory event; RowItemsContent calls
 * it from each category element's selection callback.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.product.productlist.ProductListViewModel
import com.galtevik.ezaby.feature.product.productlist.ui.event.ProductListUiEvent

public inline fun ProductListViewModel.CategorySelectHandler(selectedCategory: Category): Unit {
    return onUiEvent(ProductListUiEvent.FilterByCategory(category = selectedCategory))
}
