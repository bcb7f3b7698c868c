/*
 * Places an element below name and to the right of image, and ties its bottom 13dp above the
 * parent's bottom.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RelatedCartPriceRowConstraints(
    private val name: ConstrainedLayoutReference,
    private val image: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(anchor = name.bottom, margin = 6.dp)
        constrain.start.linkTo(anchor = image.end, margin = 8.dp)
        // Linked at top and bottom with its default height, it is centred within that span, not
        // stretched.
        constrain.bottom.linkTo(anchor = constrain.parent.bottom, margin = 13.dp)
    }
}
