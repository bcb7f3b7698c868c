/*
 * Holds readMoreLabel as one shared composable lambda instance for RowScope content.
 */
package com.galtevik.ezaby.core.compose.ui.product

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsProductDescriptionKt {
  /**
   * The cast exposes the block as a plain function taking the RowScope receiver, a Composer and an
   * Int.
   */
  @Suppress("UNCHECKED_CAST")
  internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
    key = -1739411154,
    tracked = false,
    block = readMoreLabel
  ) as Function3<RowScope, Composer, Int, Unit>
}
