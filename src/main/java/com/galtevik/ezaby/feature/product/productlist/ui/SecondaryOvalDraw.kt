/*
 * Fills an oval spanning the whole draw area with the theme's secondary color.
 */
package com.galtevik.ezaby.feature.product.productlist.ui

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.galtevik.ezaby.core.compose.theme.secondaryColor

public inline fun DrawScope.SecondaryOvalDraw(): Unit {
    drawOval(color = secondaryColor)
}
