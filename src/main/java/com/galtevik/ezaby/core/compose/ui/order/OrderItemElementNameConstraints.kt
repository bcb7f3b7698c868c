/*
 * Places an element 6dp under the name reference and 7dp to the right of the image reference.
 */
package com.galtevik.ezaby.core.compose.ui.order

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class OrderItemElementNameConstraints(
    private val name: ConstrainedLayoutReference,
    private val image: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(name.bottom, 6.dp)
            // No end link or width is set, so the element keeps its own content width.
            start.linkTo(image.end, 7.dp)
        }
    }
}
