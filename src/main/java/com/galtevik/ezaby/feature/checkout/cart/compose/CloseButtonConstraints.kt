/*
 * Places an 18 dp square at the parent's top end corner, inset 15 dp from the top and 8 dp from
 * the end.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private val CloseButtonConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 15.dp)
    end.linkTo(parent.end, 8.dp)
    width = Dimension.value(18.dp)
    height = Dimension.value(18.dp)
}
