/*
 * Constraint block for the element above a footer. It spans from the parent's top down to the
 * footer's top, and across the parent's full width.
 */
package com.galtevik.ezaby.feature.checkout.prescription.screens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class PrescriptionFooterConstraints(
    private val footer: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(footer.top)
        constrainAs.width = Dimension.fillToConstraints
        // The height tracks the footer, so a taller footer leaves this element less room.
        constrainAs.height = Dimension.fillToConstraints
    }
}
