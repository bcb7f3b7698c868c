/*
 * Makes a section fill its parent's width and sit between the given title and the parent's bottom
 * edge, applied as a ConstrainScope block.
 */
package com.galtevik.ezaby.feature.user.order.screens.details

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PickupInfoSectionConstraints(
    private val title: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            width = Dimension.fillToConstraints
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            // The 16 dp margin leaves a gap between the title's bottom and this section's top.
            top.linkTo(title.bottom, margin = 16.dp)
        }
    }
}
