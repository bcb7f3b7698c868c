/*
 * Invokes the Boolean callback with true, wrapped as a no-argument Function0.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

internal class ConfirmNotifyAvailabilityTrueAction(
    private val action: (Boolean) -> Unit
) : Function0<Unit> {
    override fun invoke() = action(true)
}
