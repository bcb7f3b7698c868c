/*
 * On each invoke, hides the dialog with setShowDialog(false) first, then runs action, in that
 * order.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

internal class ConfirmPermissionDialogConfirmAction(
    private val setShowDialog: (Boolean) -> Unit,
    private val action: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        setShowDialog(false)
        action()
    }
}
