/*
 * Wraps a coroutine Job as a Compose disposable result that cancels the job when disposed.
 */
package com.galtevik.ezaby.feature.checkout.cart.compose

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job

private class CartJobDisposable(
    private val job: Job,
) : DisposableEffectResult {

    override fun dispose() {
        job.cancel()
    }
}
