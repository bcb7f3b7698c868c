/*
 * Places an element 16dp below title's bottom edge and 5dp after icon's end edge; it sets no end
 * or bottom link, so its width and height follow its content.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class DeliveryOrderAddressTitleConstraints(
    private val title: ConstrainedLayoutReference,
    private val icon: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        val bottom = title.bottom
        it.top.linkTo(anchor = bottom, margin = (16).dp)
        val end = icon.end
        it.start.linkTo(anchor = end, margin = (5).dp)
    }
}
