/*
 * Wraps a header action callback as a click handler that emits BackPress.
 */
package com.galtevik.ezaby.core.compose.ui.header

internal class SearchHeaderBackPressAction(
    private val action: (HeaderAction) -> Unit
) : () -> Unit {

    override fun invoke() {
        action(HeaderAction.BackPress)
    }
}
