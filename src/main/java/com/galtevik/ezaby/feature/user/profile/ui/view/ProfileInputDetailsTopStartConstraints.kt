/*
 * Pins a view to the parent's top-start corner with a 10dp margin on both sides; end and bottom
 * stay unlinked.
 */
package com.galtevik.ezaby.feature.user.profile.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ProfileInputDetailsTopStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs
        .run {
            val padding = 10.dp
            top.linkTo(parent.top, margin = padding)
            start.linkTo(parent.start, margin = padding)
        }
}
