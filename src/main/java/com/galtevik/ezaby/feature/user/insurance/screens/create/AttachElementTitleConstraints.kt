/*
 * Places an element 8 dp below tvTitle and 16 dp above the parent's bottom, filling the width
 * between the parent's start and the icon.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.create

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AttachElementTitleConstraints(
    private val tvTitle: ConstrainedLayoutReference,
    private val icon: ConstrainedLayoutReference
) : ((ConstrainScope) -> Unit) {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(tvTitle.bottom, 8.dp)
            start.linkTo(parent.start, 16.dp)
            end.linkTo(icon.start, 16.dp)
            bottom.linkTo(parent.bottom, 16.dp)
            // The width becomes the span between the start and end anchors, less the two 16 dp
            // margins.
            width = Dimension.fillToConstraints
        }
    }

}
