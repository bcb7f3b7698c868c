/*
 * On disposal, removes the destination-changed listener from its NavController, so the listener no
 * longer receives navigation events after the effect leaves composition.
 */
package com.galtevik.ezaby.core.compose.ui.header

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController

internal class MainHeaderListenerDisposable(
    private val navController: NavController,
    private val listener: NavController.OnDestinationChangedListener
) : DisposableEffectResult {
    override fun dispose() {
        navController.removeOnDestinationChangedListener(listener)
    }
}
