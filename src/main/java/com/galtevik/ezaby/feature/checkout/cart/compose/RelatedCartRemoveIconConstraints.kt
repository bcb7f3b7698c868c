/*
 * Fixes an 18 by 18 dp element in the parent's top-end corner, 8dp down and 13dp in.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class RelatedCartRemoveIconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(anchor = constrain.parent.top, margin = 8.dp)
        // The 13dp end margin matches the other end-aligned constraints in this package.
        constrain.end.linkTo(anchor = constrain.parent.end, margin = 13.dp)
        constrain.width = Dimension.value(18.dp)
        constrain.height = Dimension.value(18.dp)
    }
}
