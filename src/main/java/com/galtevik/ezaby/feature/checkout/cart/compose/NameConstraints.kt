/*
 * Places an element directly beneath the given name reference and aligns it with that reference's
 * start edge, with no margins.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class NameConstraints(
    private val name: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(name.bottom)
        scope.start.linkTo(name.start)
    }
}
