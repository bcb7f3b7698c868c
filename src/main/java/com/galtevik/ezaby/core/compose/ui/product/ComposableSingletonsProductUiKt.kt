/*
 * Holds productPlaceholderItem as one shared composable lambda for lazy-list item content, taking
 * the item index as an Int.
 */
package com.galtevik.ezaby.core.compose.ui.product

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsProductUiKt {
  /**
   * The cast yields the four-argument function type: scope, index, Composer, Int.
   */
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: Function4<LazyItemScope, Int, Composer, Int, Unit> = composableLambdaInstance(
    key = 1443327916,
    tracked = false,
    block = productPlaceholderItem
  ) as Function4<LazyItemScope, Int, Composer, Int, Unit>
}
