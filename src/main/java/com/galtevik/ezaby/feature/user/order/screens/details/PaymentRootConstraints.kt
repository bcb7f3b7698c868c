/*
 * Pins an element's top-left corner to the parent's start and top with no margin, through a single
 * shared object that holds no state.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

internal object PaymentRootConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        val start = it.parent.start
        it.start.linkTo(anchor = start, margin = 0.dp)
        val top = it.parent.top
        it.top.linkTo(anchor = top, margin = 0.dp)
    }
}
