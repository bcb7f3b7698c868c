/*
 * Invokes the Boolean callback with false, wrapped as a no-argument Function0.
 */
package com.galtevik.ezaby.core.compose.ui.dialog

internal class ConfirmNotifyAvailabilityFalseAction(
    private val action: (Boolean) -> Unit,
) : Function0<Unit> {
    override fun invoke() = action(false)
}
