/*
 * Anchors a composable to the parent's bottom edge and stretches its width to span between the
 * parent's start and end edges.
 */
package com.galtevik.ezaby.feature.product.productdetails.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private data object BottomFillConstraint : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.bottom.linkTo(ref.parent.bottom)
        ref.start.linkTo(ref.parent.start)
        ref.end.linkTo(ref.parent.end)
        ref.width = Dimension.fillToConstraints
    }
}
