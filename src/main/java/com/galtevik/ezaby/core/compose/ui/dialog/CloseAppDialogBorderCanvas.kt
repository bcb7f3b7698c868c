/*
 * Draws a filled rectangle of disableBorderColor over the whole DrawScope, using drawRect's
 * default offset and size.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.galtevik.ezaby.core.compose.theme.disableBorderColor

internal object CloseAppDialogBorderCanvas : Function1<DrawScope, Unit> {
    override fun invoke(canvas: DrawScope) {
        canvas.drawRect(color = disableBorderColor)
    }
}
