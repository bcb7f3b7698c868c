/*
 * Reacts to an insurance profile choice by asking the view model to show the insurance profiles
 * list. The chosen profile is not read, so every call sends ShowInsuranceProfiles(true).
 */
package com.galtevik.ezaby.feature.checkout.prescription.screens

import com.galtevik.ezaby.feature.checkout.prescription.PrescriptionViewModel
import com.galtevik.ezaby.feature.checkout.prescription.screens.state.PrescriptionEvent
import com.galtevik.ezaby.feature.user.insurance.domain.model.InsuranceProfile

private class InsuranceProfileSelectedHandler(
    private val viewModel: PrescriptionViewModel,
) : (InsuranceProfile) -> Unit {
    override fun invoke(it: InsuranceProfile) {
        viewModel.onUiEvent(PrescriptionEvent.ShowInsuranceProfiles(true))
    }
}
