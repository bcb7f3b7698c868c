/*
 * Covers the full drawing area with disableBorderColor; the bare drawRect call relies on the
 * default full-size filled rectangle.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.galtevik.ezaby.core.compose.theme.disableBorderColor

internal object ConfirmCancelPaymentBorderCanvas : Function1<DrawScope, Unit> {
    override fun invoke(canvas: DrawScope) {
        canvas.drawRect(color = disableBorderColor)
    }
}
