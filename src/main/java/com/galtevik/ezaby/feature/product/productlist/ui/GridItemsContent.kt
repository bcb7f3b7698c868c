/*
 * Supplies the per-index content lambda for a lazy grid of products, drawing each with
 * ProductElementGrid and passing its actions straight to the caller's handler.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galtevik.ezaby.core.compose.ui.product.ProductAction
import com.galtevik.ezaby.core.compose.ui.product.ProductElementGrid
import com.galtevik.ezaby.feature.product.domain.model.Product

public fun GridItemsContent(
    items: List<Product>,
    action: (ProductAction) -> Unit
): @Composable
LazyGridItemScope.(index: Int) -> Unit {
    // The index must be below items.size, so the grid's item count must come from this same list.
    return { index ->
        val product = items[index]
        // The 0.53 aspect ratio makes height equal width / 0.53, e.g. 106 dp wide gives 200 dp
        // tall.
        ProductElementGrid(
            Modifier.fillMaxWidth().aspectRatio(0.53f),
            product,
            action = action
        )
    }
}
