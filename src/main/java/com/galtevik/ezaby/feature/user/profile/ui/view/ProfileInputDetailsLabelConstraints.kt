/*
 * Places a view just below the given label and stretches it between the parent's start and end
 * with 10dp margins, so its width comes from those links.
 */
package com.galtevik.ezaby.feature.user.profile.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ProfileInputDetailsLabelConstraints(val label: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs
        .run {
            val padding = 10.dp
            // The gap under the label is 10dp / 1.25 = 8dp, a little tighter than the other edges.
            top.linkTo(label.bottom, margin = padding.div(1.25f))
            start.linkTo(parent.start, margin = padding)
            end.linkTo(parent.end, margin = padding)
            bottom.linkTo(parent.bottom, margin = padding)
            width = Dimension.fillToConstraints
        }
}
