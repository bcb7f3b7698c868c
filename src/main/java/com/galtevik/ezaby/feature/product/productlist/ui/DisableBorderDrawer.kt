/*
 * Draw callback that fills the entire draw area with the theme's disableBorderColor as a plain
 * rectangle.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.galtevik.ezaby.core.compose.theme.disableBorderColor

internal object DisableBorderDrawer :
  (DrawScope) -> Unit {
  override fun invoke(canvas: DrawScope) {
    canvas.drawRect(disableBorderColor)
  }
}
