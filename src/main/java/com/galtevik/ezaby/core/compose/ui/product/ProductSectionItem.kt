package com.galtevik.ezaby.core.compose.ui.product

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galtevik.ezaby.feature.product.domain.model.Product

// Renders a single item within the section's lazy list
internal class ProductSectionItem(
    private val items: List<Product>,
    private val action: Function1<ProductAction, Unit>,
) {
    // Renders the item at the given index
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list's count, so that count must match this items list or
        // the lookup throws; each card is fixed at 165.dp wide.
        val item = items[index]
        // Renders a single product in a grid-like card element
        ProductElementGrid(
            modifier = Modifier.width(165.dp),
            product = item,
            action = action
        )
    }
}
