/*
 * Positions an element 15 dp after the price reference's end and 14 dp below the bottom of the
 * unit reference.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PriceConstraints(
    private val price: ConstrainedLayoutReference,
    private val unit: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        // Only start and top are linked, so the element keeps its default size and is not
        // stretched.
        scope.start.linkTo(price.end, 15.dp)
        scope.top.linkTo(unit.bottom, 14.dp)
    }
}
