/*
 * Callback that stores each brand search result list in the shared Compose state, replacing the
 * previous list wholesale.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.runtime.MutableState
import com.galtevik.ezaby.feature.app.brand.domain.model.Brand

internal class BrandSearchResultHandler(
  private val brandsState: MutableState<List<Brand>>,
) : (List<Brand>) -> Unit {
  override fun invoke(searchResult: List<Brand>) {
    brandsState.value = searchResult
  }
}
