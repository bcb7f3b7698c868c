/*
 * When the enclosing DisposableEffect is disposed, cancels both the cart job and the user job, so
 * neither keeps running after the top bar leaves composition.
 */
package com.galtevik.ezaby.core.compose.ui.header

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job

internal class HomeTopBarJobsDisposable(
    private val cartJob: Job,
    private val userJob: Job,
) : DisposableEffectResult {
    override fun dispose() {
        cartJob.cancel()
        userJob.cancel()
    }
}
