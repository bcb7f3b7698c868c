/*
 * A callback that sets the shared dialog flag to true; RemoveConfirmAction clears the same flag
 * once the user answers.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.runtime.MutableState

private class ShowRemoveDialogAction(
    private val showRemoveDialog: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        showRemoveDialog.value = true
    }
}
