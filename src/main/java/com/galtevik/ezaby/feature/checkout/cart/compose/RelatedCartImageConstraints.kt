/*
 * Fixes an image at 62 by 69 dp, 8dp from the parent's top, start and bottom edges.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class RelatedCartImageConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(anchor = constrain.parent.top, margin = 8.dp)
        constrain.start.linkTo(anchor = constrain.parent.start, margin = 8.dp)
        // Linking both top and bottom with a fixed height centres it vertically instead of
        // stretching it.
        constrain.bottom.linkTo(anchor = constrain.parent.bottom, margin = 8.dp)
        constrain.width = Dimension.value(62.dp)
        constrain.height = Dimension.value(69.dp)
    }
}
