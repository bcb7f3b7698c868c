/*
 * Forwards each ProductAction from a product section straight to the view model's
 * onProductListAction, adding no handling of its own.
 */
package com.galtevik.ezaby.feature.main.home.ui

import com.galtevik.ezaby.core.compose.ui.product.ProductAction
import com.galtevik.ezaby.feature.product.ProductMainViewModel

internal class ProductActionListener(
    private val productViewModel: ProductMainViewModel
) : (ProductAction) -> Unit {

    override fun invoke(it: ProductAction) {
        productViewModel.onProductListAction(it)
    }
}
