/*
 * A stateless object that pins an element to the parent's top-end corner with 10dp margins; no
 * size is set.
 */
package com.galtevik.ezaby.core.compose.ui.order

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object OrderItemElementTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, 10.dp)
            end.linkTo(parent.end, 10.dp)
        }
    }
}
