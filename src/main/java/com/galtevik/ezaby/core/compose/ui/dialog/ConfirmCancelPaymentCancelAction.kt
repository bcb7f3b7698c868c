/*
 * Calls the cancel callback with true on every invoke, as a Function0.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

internal class ConfirmCancelPaymentCancelAction(
    private val cancel: (data: Boolean) -> Unit,
) : Function0<Unit> {
    override fun invoke() = cancel(true)
}
