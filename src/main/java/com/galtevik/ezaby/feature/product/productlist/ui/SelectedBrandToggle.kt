/*
 * Checkbox-style callback for one brand that rebuilds the selected brand list, adding the brand
 * when checked and removing it otherwise.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.runtime.MutableState
import com.galtevik.ezaby.feature.app.brand.domain.model.Brand

internal class SelectedBrandToggle(
  private val brand: Brand,
  private val selectedBrandsState: MutableState<List<Brand>?>,
) : (Boolean) -> Unit {
  override fun invoke(checked: Boolean) {
    selectedBrandsState.value =
      if (checked) {
        arrayListOf<Brand>().apply {
          // Copies the current selection into a new list; a null selection starts empty.
          selectedBrandsState.value?.let { newCollection -> addAll(newCollection) }
          // Appends without checking, so the brand is added again if already present.
          add(brand)
        }
      } else {
        arrayListOf<Brand>().apply {
          selectedBrandsState.value?.let { newCollection -> addAll(newCollection) }
          // Drops only the first equal brand; an empty list, not null, results when nothing
          // remains.
          remove(brand)
        }
      }
  }
}
