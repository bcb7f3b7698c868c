/*
 * Exposes the action callback as a Function0 that forwards each call directly.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

internal class ChangeBranchDialogAction(
    private val action: () -> Unit,
) : Function0<Unit> {
    override fun invoke() = action()
}
