/*
 * Sizes a composable to fill the area between the parent's top edge and a given footer's top edge,
 * across the parent's full width.
 */
package com.galtevik.ezaby.feature.product.productdetails.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private data class FooterConstraint(val footer: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(ref.parent.top)
        ref.start.linkTo(ref.parent.start)
        ref.end.linkTo(ref.parent.end)
        // The bottom edge is tied to the footer instead of the parent, so the filled height stops
        // at the footer's top edge.
        ref.bottom.linkTo(footer.top)
        ref.width = Dimension.fillToConstraints
        ref.height = Dimension.fillToConstraints
    }
}
