/*
 * Wraps a header action callback as a click handler that emits PointsPress.
 */
package com.galtevik.ezaby.core.compose.ui.header

internal class HomeTopBarPointsPressAction(
    private val action: (HeaderAction) -> Unit
) : () -> Unit {

    override fun invoke() {
        action(HeaderAction.PointsPress)
    }
}
