/*
 * Gives a fixed 48 by 48 dp element a place at the parent's end edge, with a 16 dp end margin.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.create

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object AttachElementActionConstraints : ((ConstrainScope) -> Unit) {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top, 24.dp)
            // Top and bottom are both linked, so the element is centred vertically and needs 96 dp
            // of parent height.
            bottom.linkTo(parent.bottom, 24.dp)
            end.linkTo(parent.end, 16.dp)
            width = Dimension.value(48.dp)
            height = Dimension.value(48.dp)
        }
    }
}
