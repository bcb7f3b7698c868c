/*
 * Aligns an element with the image's bottom and end edges, with its start 19 dp past the image's
 * start, so it overlays the image's lower part.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ImageBoundConstraints(
    private val image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(image.bottom)
        scope.end.linkTo(image.end)
        scope.start.linkTo(image.start, 19.dp)
        // fillToConstraints stretches the width across the whole span, from 19 dp inside the
        // image's start to the image's end.
        scope.width = Dimension.fillToConstraints
    }
}
