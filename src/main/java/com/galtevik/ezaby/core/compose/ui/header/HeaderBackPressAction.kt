/*
 * Wraps a header action callback as a click handler that sends BackPress.
 */
package com.galtevik.ezaby.core.compose.ui.header

internal class HeaderBackPressAction(
    private val action: (HeaderAction) -> Unit
) : () -> Unit {

    override fun invoke() {
        action(HeaderAction.BackPress)
    }
}
