/*
 * Fixes the Boolean argument to false, so the callback works as a Function0.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

internal class ConfirmDeleteProductFalseAction(
    private val action: (data: Boolean) -> Unit,
) : Function0<Unit> {
    override fun invoke() = action(false)
}
