/*
 * Holds one shared composable item lambda that draws a shimmering, full-width, 30dp-tall rounded
 * placeholder bar, with the signature an indexed lazy list item takes as its content.
 */
package com.galtevik.ezaby.feature.product.search.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.galtevik.ezaby.core.compose.theme.screenBackground4
import com.valentinilk.shimmer.shimmer

object ComposableSingletons {
  /**
   * The index argument is ignored, so every item slot shows the same bar, whatever its position in
   * the list.
   */
  val lambda1: @Composable LazyItemScope.(Int) -> Unit = { _ ->
    Canvas(
      modifier = Modifier
        .fillMaxWidth()
        .height(30.dp)
        .clip(RoundedCornerShape(15.dp))
        .shimmer(),
      onDraw = { drawRect(screenBackground4) })
  }
}
