/*
 * Binds true into the Boolean callback, giving a no-argument Function0 handler.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

internal class CloseAppDialogTrueAction(
    private val action: (Boolean) -> Unit,
) : Function0<Unit> {
    override fun invoke() = action(true)
}
