/*
 * Supplies the per-index content lambda for a lazy list of products, drawing items[index] with
 * ProductElementList and forwarding its actions to the handler; the index must be within items.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.galtevik.ezaby.core.compose.ui.product.ProductAction
import com.galtevik.ezaby.core.compose.ui.product.ProductElementList
import com.galtevik.ezaby.feature.product.domain.model.Product

public fun ListItemsContent(
    items: List<Product>,
    action: (ProductAction) -> Unit
): @Composable
LazyItemScope.(index: Int) -> Unit {
    return { index ->
        ProductElementList(product = items[index], action = action)
    }
}
