/*
 * Draw callback that fills all of its draw area with screenBackground4, relying on drawRoundRect's
 * default offset, size and radius.
 */
package com.galtevik.ezaby.feature.user.profile.ui.view

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.galtevik.ezaby.core.compose.theme.screenBackground4

internal object ProfileLoadingShimmerRect4 : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.drawRoundRect(color = screenBackground4)
    }
}
