/*
 * Shared callback that does nothing, for places needing a () -> Unit.
 */
package com.galtevik.ezaby.feature.checkout.delivery.screens

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
