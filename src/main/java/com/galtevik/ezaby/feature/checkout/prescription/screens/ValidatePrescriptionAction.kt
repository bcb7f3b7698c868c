/*
 * Runs the prescription check and starts the attachment upload only when validatePrescription
 * returns true.
 */
package com.galtevik.ezaby.feature.checkout.prescription.screens

import com.galtevik.ezaby.feature.checkout.prescription.PrescriptionViewModel

private class ValidatePrescriptionAction(
    private val viewModel: PrescriptionViewModel,
) : () -> Unit {
    override fun invoke() {
        if (viewModel.validatePrescription()) viewModel.uploadAttachment()
    }
}
