/*
 * Fixes a 111 dp square at the parent's top start corner, with no margins.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private val ProductImageConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    width = Dimension.value(111.dp)
    height = Dimension.value(111.dp)
}
