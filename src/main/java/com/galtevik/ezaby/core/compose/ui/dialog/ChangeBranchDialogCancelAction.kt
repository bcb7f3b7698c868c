/*
 * Turns the cancel callback into a Function0 that simply forwards to it.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

internal class ChangeBranchDialogCancelAction(
    private val cancel: () -> Unit,
) : Function0<Unit> {
    override fun invoke() = cancel()
}
