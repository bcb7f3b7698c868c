/*
 * Places an element under addressName and stretches it across the parent, as a ConstrainScope
 * block for a ConstraintLayout.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

internal class DeliveryOrderAddressDetailsConstraints(
    private val addressName: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(it: ConstrainScope) {
        val bottom = addressName.bottom
        it.top.linkTo(anchor = bottom, margin = (5).dp)
        val end = it.parent.end
        it.end.linkTo(anchor = end, margin = (16).dp)
        val start = it.parent.start
        it.start.linkTo(anchor = start, margin = 0.dp)
        val bottom2 = it.parent.bottom
        it.bottom.linkTo(anchor = bottom2, margin = 0.dp)
        // fillToConstraints sizes the width between the start and end links, so a 300dp parent
        // gives 300 minus the 16dp end margin, 284dp.
        it.width = Dimension.fillToConstraints
    }
}
