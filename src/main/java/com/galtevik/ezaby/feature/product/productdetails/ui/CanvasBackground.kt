/*
 * Paints the whole draw scope with screenBackground4, because drawRect with no size or offset
 * covers the entire area.
 */
package com.galtevik.ezaby.feature.product.productdetails.ui

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.galtevik.ezaby.core.compose.theme.screenBackground4

private data object CanvasBackground : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.drawRect(screenBackground4)
    }
}
