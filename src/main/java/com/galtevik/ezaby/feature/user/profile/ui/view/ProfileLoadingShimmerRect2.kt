/*
 * Draw callback that fills its full draw area with screenBackground4, using drawRoundRect's
 * default zero corner radius.
 */
package com.galtevik.ezaby.feature.user.profile.ui.view

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.galtevik.ezaby.core.compose.theme.screenBackground4

internal object ProfileLoadingShimmerRect2 : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.drawRoundRect(color = screenBackground4)
    }
}
