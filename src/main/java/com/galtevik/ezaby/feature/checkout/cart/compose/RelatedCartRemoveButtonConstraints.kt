/*
 * Puts an element 8dp below the parent's top with its end 25dp before removeBtn's start; with no
 * start link, its horizontal place follows removeBtn alone.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RelatedCartRemoveButtonConstraints(private val removeBtn: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(anchor = constrain.parent.top, margin = 8.dp)
        constrain.end.linkTo(anchor = removeBtn.start, margin = 25.dp)
    }
}
