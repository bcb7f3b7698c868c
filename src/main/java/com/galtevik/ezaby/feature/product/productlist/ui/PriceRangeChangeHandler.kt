/*
 * Callback that writes each new price range into the shared Compose state, replacing whatever
 * value it held before.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.runtime.MutableState
import com.galtevik.ezaby.feature.product.domain.model.PriceRange

internal class PriceRangeChangeHandler(
  private val priceRangeState: MutableState<PriceRange>,
) : (PriceRange) -> Unit {
  override fun invoke(priceRange: PriceRange) {
    priceRangeState.value = priceRange
  }
}
