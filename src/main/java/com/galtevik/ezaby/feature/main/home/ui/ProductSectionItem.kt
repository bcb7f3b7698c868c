/*
 * Builds the item content lambda for a lazy list of product sections. For each index, it reads the
 * current SectionState and renders a padded, full-width ProductSection.
 */
package com.galtevik.ezaby.feature.main.home.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.galtevik.ezaby.core.compose.ui.product.ProductSection
import com.galtevik.ezaby.feature.main.home.domain.model.Section
import com.galtevik.ezaby.feature.main.home.ui.state.SectionState
import com.galtevik.ezaby.feature.product.ProductMainViewModel

internal fun ProductSectionItem(
    navController: NavController,
    items: List<MutableState<SectionState<Section>>>,
    productViewModel: ProductMainViewModel
): @Composable (LazyItemScope.(index: Int) -> Unit) {
    // The state is read inside the lambda, so a change to items[index] recomposes that row. New
    // listeners are created on each composition: "see more" opens the product list, and product
    // actions go to the view model. The index must be within items.
    return { index ->
        ProductSection(
            modifier = Modifier
                .padding(14.dp)
                .fillMaxWidth(),
            state = items[index].value,
            seeMore = ProductSectionListener(navController),
            action = ProductActionListener(productViewModel)
        )
    }
}
