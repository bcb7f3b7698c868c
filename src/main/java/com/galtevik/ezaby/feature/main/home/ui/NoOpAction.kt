/*
 * Zero-argument action that does nothing, for places where a callback is required.
 */
package com.galtevik.ezaby.feature.main.home.ui

internal object NoOpAction : () -> Unit {

    override fun invoke() {
        // NO-OP
    }
}
