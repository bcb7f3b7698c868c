/*
 * Constraint block that pins an element 13dp from the parent's end, directly below the name
 * reference.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RelatedCartEndConstraints(private val name: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.end.linkTo(anchor = constrain.parent.end, margin = 13.dp)
        // No margin, so its top touches name's bottom.
        constrain.top.linkTo(anchor = name.bottom)
    }
}
