/*
 * Callback that does nothing, for slots that require a function.
 */
package com.galtevik.ezaby.feature.checkout.prescription.screens

private object PrescriptionNoOpActionOne : () -> Unit {
    override fun invoke() = Unit
}
