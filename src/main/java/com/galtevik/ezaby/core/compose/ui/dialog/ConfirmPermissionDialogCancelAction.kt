/*
 * On each invoke, hides the dialog with setShowDialog(false) first, then runs cancel, in that
 * order.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

internal class ConfirmPermissionDialogCancelAction(
    private val setShowDialog: (Boolean) -> Unit,
    private val cancel: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        setShowDialog(false)
        cancel()
    }
}
