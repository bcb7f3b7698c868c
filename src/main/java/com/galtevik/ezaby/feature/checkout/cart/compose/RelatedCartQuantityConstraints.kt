/*
 * Places an element right of quantity and below oldPrice, bounded by the parent's end and bottom.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RelatedCartQuantityConstraints(
    private val quantity: ConstrainedLayoutReference,
    private val oldPrice: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.bottom.linkTo(anchor = constrain.parent.bottom, margin = 8.dp)
        constrain.start.linkTo(anchor = quantity.end, margin = 8.dp)
        constrain.end.linkTo(anchor = constrain.parent.end, margin = 13.dp)
        constrain.top.linkTo(anchor = oldPrice.bottom, margin = 6.dp)
        // Width becomes the gap from quantity's end plus 8dp to the parent's end minus 13dp,
        // narrowing as quantity widens.
        constrain.width = Dimension.fillToConstraints
    }
}
