/*
 * Draw callback that paints the entire draw area in screenBackground4; without a corner radius the
 * rectangle keeps square corners.
 */
package com.galtevik.ezaby.feature.user.profile.ui.view

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.galtevik.ezaby.core.compose.theme.screenBackground4

internal object ProfileLoadingShimmerRect3 : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.drawRoundRect(color = screenBackground4)
    }
}
