/*
 * Constrains a content block to span the parent's width from its top edge down to the top of the
 * given footer reference.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ContentAboveFooterConstraints(private val footer: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(footer.top)
        constrainAs.width = Dimension.fillToConstraints
        // Both dimensions use fillToConstraints, so the size follows the links above, and a taller
        // footer leaves this block less height.
        constrainAs.height = Dimension.fillToConstraints
    }
}
