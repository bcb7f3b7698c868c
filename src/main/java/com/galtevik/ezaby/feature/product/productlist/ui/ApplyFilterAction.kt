/*
 * Commits the filter sheet's pending choices when invoked: it copies the given state with the
 * current price range, brands, categories and offer flag, closes the filter view, and passes the
 * result to the callback.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.runtime.MutableState
import com.galtevik.ezaby.feature.app.brand.domain.model.Brand
import com.galtevik.ezaby.feature.app.category.domain.model.Category
import com.galtevik.ezaby.feature.product.domain.model.PriceRange
import com.galtevik.ezaby.feature.product.productlist.ui.state.FilterProductState

private class ApplyFilterAction(
    private val onChangeState: (FilterProductState) -> Unit,
    private val state: FilterProductState,
    private val priceRange: MutableState<PriceRange>,
    private val selectedBrands: MutableState<List<Brand>>,
    private val selectedCategory: MutableState<List<Category>>,
    private val hasOffer: MutableState<Boolean?>
) : () -> Unit {
    override fun invoke() {
        // The MutableState values are read here at call time, not at construction, so edits made
        // after this object was built still reach the new state.
        onChangeState.invoke(
            state.copy(
                showFilterView = false,
                filterPriceRange = priceRange.value,
                selectedBrands = selectedBrands.value,
                selectedCategory = selectedCategory.value,
                hasOffer = hasOffer.value
            )
        )
    }
}
