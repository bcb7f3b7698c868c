package com.galtevik.ezaby.feature.product.productlist.ui

import com.galtevik.ezaby.feature.product.productlist.ui.state.FilterProductState

internal class ChangeFilterStateAction(
  val onChangeState: (FilterProductState) -> Unit,
  val state: FilterProductState,
) : () -> Unit {
  /**
   * Clears brands, price range, categories and the offer flag, and hides the filter view. Other
   * fields are kept by copy.
   */
  override fun invoke() {
    onChangeState(
      state.copy(
        showFilterView = false,
        selectedBrands = null,
        filterPriceRange = null,
        selectedCategory = null,
        hasOffer = null,
      ),
    )
  }
}
