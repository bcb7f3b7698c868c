/*
 * Binds false into the Boolean callback, giving a no-argument Function0 handler.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

internal class CloseAppDialogFalseAction(
    private val action: (Boolean) -> Unit,
) : Function0<Unit> {
    override fun invoke() = action(false)
}
