/*
 * Draw callback that fills a circle centred in the draw area, sized to its smaller side, with
 * screenBackground4.
 */
package com.galtevik.ezaby.feature.user.profile.ui.view

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.galtevik.ezaby.core.compose.theme.screenBackground4

internal object ProfileLoadingShimmerCircle : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.drawCircle(color = screenBackground4)
    }
}
