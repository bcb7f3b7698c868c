/*
 * Aligns an element to the parent's start and puts its top 18dp below title's bottom edge, leaving
 * its end and bottom unconstrained.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class PaymentTitleConstraints(private val title: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        val start = it.parent.start
        it.start.linkTo(anchor = start, margin = 0.dp)
        val bottom = title.bottom
        it.top.linkTo(anchor = bottom, margin = (18).dp)
    }
}
