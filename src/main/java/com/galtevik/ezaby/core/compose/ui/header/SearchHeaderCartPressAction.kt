/*
 * Wraps a header action callback as a click handler that emits CartPress.
 */
package com.galtevik.ezaby.core.compose.ui.header

internal class SearchHeaderCartPressAction(
    private val action: (HeaderAction) -> Unit
) : () -> Unit {

    override fun invoke() {
        action(HeaderAction.CartPress)
    }
}
