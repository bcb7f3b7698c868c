/*
 * Wraps the done callback as a no-argument Function0, calling it unchanged.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

internal class AcknowledgeDialogDoneAction(
    private val done: () -> Unit,
) : Function0<Unit> {
    override fun invoke() = done()
}
