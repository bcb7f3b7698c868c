/*
 * Draw callback that fills the whole draw area with screenBackground4; no corner radius is passed,
 * so corners stay square.
 */
package com.galtevik.ezaby.feature.user.profile.ui.view

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.galtevik.ezaby.core.compose.theme.screenBackground4

internal object ProfileLoadingShimmerRect1 : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.drawRoundRect(color = screenBackground4)
    }
}
