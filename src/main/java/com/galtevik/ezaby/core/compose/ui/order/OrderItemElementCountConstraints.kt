/*
 * Places an element under the name reference and after the count reference, stretching to 10dp
 * short of the parent end.
 */
package com.galtevik.ezaby.core.compose.ui.order

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class OrderItemElementCountConstraints(
    private val name: ConstrainedLayoutReference,
    private val count: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Held between the name's bottom and the parent bottom, pinned to the top
            linkTo(name.bottom, parent.bottom, topMargin = 6.dp, bottomMargin = 10.dp, bias = 0f)
            end.linkTo(parent.end, 10.dp)
            start.linkTo(count.end, 8.dp)
            // The width is the gap between count's end plus 8dp and the parent end minus 10dp. For
            // example, a 360dp parent with count ending at 100dp gives 242dp.
            width = Dimension.fillToConstraints
        }
    }
}
