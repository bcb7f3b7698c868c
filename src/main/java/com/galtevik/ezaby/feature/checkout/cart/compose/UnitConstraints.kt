/*
 * Places an element 15 dp after the image's end and 6 dp below the bottom of the reference passed
 * in as unit.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class UnitConstraints(
    private val image: ConstrainedLayoutReference,
    private val unit: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(image.end, 15.dp)
        scope.top.linkTo(unit.bottom, 6.dp)
    }
}
