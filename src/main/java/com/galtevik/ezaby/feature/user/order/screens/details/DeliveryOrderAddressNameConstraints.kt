/*
 * Pins an element to the parent's start and links its top and bottom to addressName's top and
 * bottom, so at the default bias it is centred vertically against that reference.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

internal class DeliveryOrderAddressNameConstraints(
    private val addressName: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        val start = it.parent.start
        it.start.linkTo(anchor = start, margin = 0.dp)
        val top = addressName.top
        it.top.linkTo(anchor = top, margin = 0.dp)
        val bottom = addressName.bottom
        it.bottom.linkTo(anchor = bottom, margin = 0.dp)
    }
}
