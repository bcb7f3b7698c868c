/*
 * Places an element 10dp below the parent top, in the horizontal gap between the image reference
 * and the price reference.
 */
package com.galtevik.ezaby.core.compose.ui.order

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class OrderItemElementImageConstraints(
    private val image: ConstrainedLayoutReference,
    private val price: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, 10.dp)
            start.linkTo(image.end, 7.dp)
            end.linkTo(price.start, 7.dp)
            // The width spans that gap less 7dp on each side, so a wider price leaves less room;
            // both references must belong to the same layout.
            width = Dimension.fillToConstraints
        }
    }
}
