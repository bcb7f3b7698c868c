/*
 * Constrains an element to sit below the given image, 8 dp above the parent's bottom and 8 dp in
 * from the parent's end.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ImageBottomRowConstraints(
    private val image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(image.bottom)
        // Because both top and bottom are linked, the element is centred vertically between the
        // image's bottom and the parent's bottom.
        scope.bottom.linkTo(scope.parent.bottom, 8.dp)
        scope.end.linkTo(scope.parent.end, 8.dp)
    }
}
