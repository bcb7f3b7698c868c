/*
 * Draws disableBorderColor across the whole drawing area, because drawRect's default offset, size
 * and style produce a full fill.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.galtevik.ezaby.core.compose.theme.disableBorderColor

internal object ConfirmPermissionDialogBorderCanvas : Function1<DrawScope, Unit> {
    override fun invoke(canvas: DrawScope) {
        canvas.drawRect(color = disableBorderColor)
    }
}
