/*
 * A second do-nothing callback, for slots that require a function.
 */
package com.galtevik.ezaby.feature.checkout.prescription.screens

private object PrescriptionNoOpActionTwo : () -> Unit {
    override fun invoke() = Unit
}
