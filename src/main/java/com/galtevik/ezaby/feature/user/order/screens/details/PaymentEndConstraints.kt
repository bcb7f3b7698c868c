/*
 * Anchors an element to the parent's top-end corner, flush with the end edge and 4dp down from the
 * top.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

internal object PaymentEndConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        val end = it.parent.end
        it.end.linkTo(anchor = end, margin = 0.dp)
        val top = it.parent.top
        it.top.linkTo(anchor = top, margin = (4).dp)
    }
}
