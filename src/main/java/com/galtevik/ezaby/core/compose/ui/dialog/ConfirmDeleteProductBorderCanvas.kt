/*
 * Fills the whole DrawScope with disableBorderColor, since drawRect called with only a color draws
 * a full-size filled rectangle.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.galtevik.ezaby.core.compose.theme.disableBorderColor

internal object ConfirmDeleteProductBorderCanvas : Function1<DrawScope, Unit> {
    override fun invoke(canvas: DrawScope) {
        canvas.drawRect(color = disableBorderColor)
    }
}
