/*
 * Places an element at the parent's top-start corner, 16 dp in, and stretches its width up to 16
 * dp before the icon reference.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.create

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AttachElementInfoConstraints(private val icon: ConstrainedLayoutReference, private val info: String) :
    ((ConstrainScope) -> Unit) {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top, 16.dp)
            start.linkTo(parent.start, 16.dp)
            end.linkTo(icon.start, 16.dp)
            // The bottom is linked to the parent, with a 16 dp margin, only when info is blank.
            // Otherwise the bottom edge has no constraint.
            if (info.isBlank())
                bottom.linkTo(parent.bottom, 16.dp)
            width = Dimension.fillToConstraints
        }
    }

}
