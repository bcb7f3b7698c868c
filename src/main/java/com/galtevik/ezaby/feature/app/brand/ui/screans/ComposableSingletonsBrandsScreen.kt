/*
 * Supplies the placeholder cell for the brand grid: a full-width box with rounded 10dp corners,
 * filled with screenBackground2 and animated by a shimmer effect.
 */
package com.galtevik.ezaby.feature.app.brand.ui.screans

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galtevik.ezaby.core.compose.theme.screenBackground2
import com.valentinilk.shimmer.shimmer

/**
 * Holds the shimmering placeholder shown for a brand grid item while brands are loading.
 */
internal object `ComposableSingletons$BrandsScreenKt` {
  /**
   * The Int item index is ignored, so every placeholder cell looks the same. Its height follows
   * from aspectRatio 1.67, so a 334dp-wide cell is about 200dp tall.
   */
  internal val brandPlaceholderItem: @Composable LazyGridItemScope.(Int) -> Unit =
      { _ ->
        Box(
          modifier = Modifier.fillMaxWidth()
            .aspectRatio(1.67f)
            .background(screenBackground2, shape = RoundedCornerShape(10.dp))
            .shimmer(),
        )
      }
}
