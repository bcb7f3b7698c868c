/*
 * Lays out a row 15 dp below the parent's top, spanning from 15 dp past the image's end to 8 dp
 * before the close button's start.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class TitleRowConstraints(
    private val image: ConstrainedLayoutReference,
    private val closeBtn: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, 15.dp)
        scope.start.linkTo(image.end, 15.dp)
        scope.end.linkTo(closeBtn.start, 8.dp)
        // fillToConstraints makes the row take exactly that span, so wide content is limited to
        // that width rather than running under the close button.
        scope.width = Dimension.fillToConstraints
    }
}
