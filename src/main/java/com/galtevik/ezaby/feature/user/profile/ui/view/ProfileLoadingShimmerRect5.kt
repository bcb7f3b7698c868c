/*
 * Draw callback that covers its whole draw area in screenBackground4; the default zero corner
 * radius leaves square corners.
 */
package com.galtevik.ezaby.feature.user.profile.ui.view

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.galtevik.ezaby.core.compose.theme.screenBackground4

internal object ProfileLoadingShimmerRect5 : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.drawRoundRect(color = screenBackground4)
    }
}
