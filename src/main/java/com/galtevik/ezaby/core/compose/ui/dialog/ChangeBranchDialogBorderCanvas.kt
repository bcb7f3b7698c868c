/*
 * Paints the entire canvas in disableBorderColor; drawRect without offset or size covers the full
 * DrawScope area.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.galtevik.ezaby.core.compose.theme.disableBorderColor

internal object ChangeBranchDialogBorderCanvas : Function1<DrawScope, Unit> {
    override fun invoke(canvas: DrawScope) {
        canvas.drawRect(color = disableBorderColor)
    }
}
