/*
 * Constraint block that pins an element to its parent's bottom edge and stretches it across the
 * full width. fillToConstraints sizes the element between the linked start and end.
 */
package com.galtevik.ezaby.feature.checkout.prescription.screens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object PrescriptionBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
    }
}
