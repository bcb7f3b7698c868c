/*
 * Places an element 16dp below title's bottom and 5dp after icon's end, and also ties its bottom
 * to the parent's bottom.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class PaymentIconConstraints(
    private val title: ConstrainedLayoutReference,
    private val icon: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        val bottom = title.bottom
        it.top.linkTo(anchor = bottom, margin = (16).dp)
        val end = icon.end
        it.start.linkTo(anchor = end, margin = (5).dp)
        val bottom2 = it.parent.bottom
        // With both top and bottom linked, the default vertical bias places the element between
        // those two anchors.
        it.bottom.linkTo(anchor = bottom2, margin = 0.dp)
    }
}
