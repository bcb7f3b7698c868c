/*
 * Places a text element 8dp below the parent's top, between image and editBtn.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RelatedCartTextConstraints(
    private val image: ConstrainedLayoutReference,
    private val editBtn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(anchor = constrain.parent.top, margin = 8.dp)
        constrain.start.linkTo(anchor = image.end, margin = 8.dp)
        constrain.end.linkTo(
            anchor = editBtn.start,
            margin = 8.dp
        )
        // fillToConstraints sets the width to the gap from image's end to editBtn's start less
        // both 8dp margins, not to the content's width.
        constrain.width = Dimension.fillToConstraints
    }
}
