/*
 * Wraps each text change, unchanged, in an OtherTypeChange event and sends it to the view model's
 * onUiEvent.
 */
package com.galtevik.ezaby.feature.user.insurance.screens.create

import com.galtevik.ezaby.feature.user.insurance.screens.create.state.CreateInsuranceEvent

class OtherTypeChangeHandler(private val viewModel: CreateInsuranceViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.onUiEvent(CreateInsuranceEvent.OtherTypeChange(it))
    }
}
