/*
 * Draw callback that paints the full draw area with screenBackground3 through drawRoundRect, using
 * its default corner radius.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.galtevik.ezaby.core.compose.theme.screenBackground3

internal object RoundedScreenBackgroundDrawerSecond :
  (DrawScope) -> Unit {
  override fun invoke(canvas: DrawScope) {
    canvas.drawRoundRect(screenBackground3)
  }
}
