/*
 * Renders one cell of a lazy list of products. It looks up the product at the given index and
 * draws it with ProductElementGrid at a fixed width, passing the shared action callback through.
 */
package com.galtevik.ezaby.feature.product.productdetails.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galtevik.ezaby.core.compose.ui.product.ProductAction
import com.galtevik.ezaby.core.compose.ui.product.ProductElementGrid
import com.galtevik.ezaby.feature.product.domain.model.Product

private data class ProductGridItem(
    val items: List<Product>,
    val action: (ProductAction) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(innerPadding: LazyItemScope, index: Int) {
        val item = items[index]

        val modifier = Modifier
            .width(165.dp)
            .aspectRatio(0.53f)

        ProductElementGrid(modifier, item, action = action)
    }
}
