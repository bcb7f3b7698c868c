/*
 * Places an element 10dp from the parent's start and top at a fixed 62 by 69 dp size, as one
 * shared stateless object.
 */
package com.galtevik.ezaby.core.compose.ui.order

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object OrderItemElementBaseConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, 10.dp)
            // Held between parent top and bottom, pinned to the top
            linkTo(parent.top, parent.bottom, topMargin = 10.dp, bottomMargin = 10.dp, bias = 0f)
            // With a fixed height and bias 0, any spare parent height stays below the element
            // instead of centering it.
            width = Dimension.value(62.dp)
            height = Dimension.value(69.dp)
        }
    }
}
