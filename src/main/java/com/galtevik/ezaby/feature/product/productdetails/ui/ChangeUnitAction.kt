/*
 * Switches a product to another unit, then tells the view model the product's count as a cart
 * quantity change.
 */
package com.galtevik.ezaby.feature.product.productdetails.ui

import com.galtevik.ezaby.feature.product.domain.model.Product
import com.galtevik.ezaby.feature.product.domain.model.ProductUnit
import com.galtevik.ezaby.feature.product.productdetails.ProductDetailsViewModel
import com.galtevik.ezaby.feature.product.productdetails.state.ProductDetailsUIEvent

internal data class ChangeUnitAction(
    val product: Product,
    val viewModel: ProductDetailsViewModel
) : (ProductUnit) -> Unit {
    override fun invoke(unit: ProductUnit) {
        product.changeUnit(unit)
        // The count is read after changeUnit, so the event carries the count as it stands under
        // the new unit.
        viewModel.onUiEvent(ProductDetailsUIEvent.CartQuantityChange(product.uiState.count))
    }
}
