package com.galtevik.ezaby.feature.product.productlist.ui

import com.galtevik.ezaby.feature.product.productlist.ui.state.FilterProductState

internal class ChangeFilterStateAction(
  val onChangeState: (FilterProductState) -> Unit,
  val state: FilterProductState,
) : () -> Unit {
  /**
   * Clears brands, price range, categories and sort, and marks the filter not applied. Other
   * fields are kept by copy.
   */
  override fun invoke() {
    onChangeState(
      state.copy(
        isApplied = false,
        brands = null,
        priceRange = null,
        categories = null,
        sort = null,
      ),
    )
  }
}
